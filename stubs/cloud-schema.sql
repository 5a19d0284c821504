-- Stand-in for the database behind the cloud's HTTP endpoint (www.dataserver.example): the tables and
-- columns that the program's requests name. CloudStandIn runs this file when stubs/target/cloud.db is missing.

-- The program's current version; read by CloudAccount.checkForUpdate (appname = app.cloud.AppSettings
-- ftpDirectory). ftpserver is the FTP host of the attachments; aboutlan the plugin list (name, language);
-- zadownload the setup file with %% for /, zadownloadsize its size in thousands of bytes.
CREATE TABLE verzija (verzija TEXT, poruka TEXT, zadownload TEXT, zadownloadsize TEXT, zadnjidan TEXT,
  ftpserver TEXT, aboutlan TEXT, appname TEXT);

-- Cloud users: postavkea cloud id, postavkeb account data, postavkec password hash, postavked user name,
-- postavkee user key (also the FTP folder and the owner of podaci rows).
CREATE TABLE razno (postavkeu TEXT, ts TEXT, postavkea TEXT, postavkeb TEXT, postavkec TEXT, postavked TEXT,
  postavkee TEXT, primamod TEXT, demo TEXT);

-- Pushed nodes: vlasnik owner key, mzuid local id, putic path, yr attachment name, sadrblst content and
-- mediashblst preview (Base64), puticftp remote path of the attachment.
CREATE TABLE podaci (vlasnik TEXT, mzuid TEXT, putic TEXT, yr TEXT, sadrblst TEXT, mediashblst TEXT,
  puticftp TEXT);

-- Time of a user's last push.
CREATE TABLE lstupd (appname TEXT, lastupdate TEXT);

-- Program starts (ActivityLogger).
CREATE TABLE aktivnosti (aktivnost TEXT, ts TEXT);

INSERT INTO verzija VALUES ('37', 'Version 37', 'http:%%%%127.0.0.1:8901%%download%%SetupZoopam.exe', '0.2',
  '20251130', '127.0.0.1', 'About_;en%%%Rows_;en', 'sitewindows');
