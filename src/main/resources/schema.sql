-- Main database of the program (<Root>.db, <Root> the tree's root word): the tables and columns the code uses,
-- and the rows the start needs.

-- One row a tree node. putic is the node path: its names, each followed by the path separator
-- (evmelor.AppSettings.separator, "_;"). sadrzaj is the search text, yq the edit id,
-- yr the attachment name, puticftp the remote path of the attachment; media holds the attachment,
-- blob2 the preview image, blob3 the content (empty, not NULL, when missing: NodeEditor.getStoredSize
-- adds their lengths).
CREATE TABLE archive(id INTEGER PRIMARY KEY, putic TEXT DEFAULT '', sadrzaj TEXT DEFAULT '',
  yq TEXT DEFAULT '', yr TEXT DEFAULT '', puticftp TEXT DEFAULT '', media BLOB DEFAULT '', blob2 BLOB DEFAULT '',
  blob3 BLOB DEFAULT '');

-- Settings, one row (id 1): sv tree root hint, sr user name, ss user folder, su cloud id,
-- sp encoded settings XML, pa encoded size of the pages read, sq sent to the server.
CREATE TABLE razno(id INTEGER PRIMARY KEY, sv TEXT DEFAULT '', sr TEXT DEFAULT '', ss TEXT DEFAULT '',
  su TEXT DEFAULT '', sp TEXT DEFAULT '', pa TEXT DEFAULT '', sq TEXT DEFAULT '');

-- The password hash, one row (id 1).
CREATE TABLE admin(id INTEGER PRIMARY KEY, xp TEXT DEFAULT '');

-- Words, pages and saved searches of the "Words and sites" tab.
CREATE TABLE words(id INTEGER PRIMARY KEY, rijec TEXT DEFAULT '', stranica TEXT DEFAULT '',
  pretraga TEXT DEFAULT '', pretragarijec TEXT DEFAULT '', pretragastranica TEXT DEFAULT '');

-- Typed commands: the word and the file it opens.
CREATE TABLE pokretacka(pokrecem TEXT DEFAULT '', lokacija TEXT DEFAULT '');

INSERT INTO razno(id) VALUES(1);
-- A new database holds the reset password, LoginValidator.hashPassword(AppSettings.masterKey), as
-- Unregister leaves it: Save Pref and Set password (with the old password left empty) accept it.
INSERT INTO admin(id, xp) VALUES(1, '73aafc9150070d2228f5b80044a2bfdc');
-- The root node of the tree, under the tree's top.
INSERT INTO archive(putic, yq) VALUES('Zoopam_;Zoopam_;', '000101-AAAAA-000000000');
