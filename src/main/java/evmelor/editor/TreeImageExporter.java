/*
 * Saves the selected folder-tree node and its descendants as a PNG: exportTreeImage copies them
 * into a temporary, fully expanded JTree, paints it into an image, scales it by the factor typed
 * in the parent's input field and writes Tree_image.png in the work directory. splitTreeImage
 * reads that file back and saves it as equal horizontal strips, so it needs a prior export. Each
 * outcome is kept in statusMessage and shown through the parent's info text, with cursor mode 1
 * during the export.
 */
package evmelor.editor;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import evmelor.AppSettings;
import evmelor.MainWindow;

public final class TreeImageExporter {
	private String statusMessage = "";
	
	/**
	 * Save selected tree as PNG image.
	 */
	public final void exportTreeImage(final MainWindow parent) {
		parent.setCursorMode(1);
		
		// A non-number, zero or negative input falls back to 2, so the input 3 triples the image.
		int factor=0;
		
		try {
			factor = Integer.valueOf(parent.getInputField());
		} catch (NumberFormatException nfe) {}
		if (factor <= 0) {
			factor = 2;
		}
		
		// Only the second entry, the message, is ever shown; the first holds a status code.
		ArrayList<String> answer = new ArrayList<String>();
		answer.add("-1");
		answer.add("Select tree to be stored as image.");
		
		String rootname;
		
		DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) AppState.getFolderTree()
				.getLastSelectedPathComponent();
		if (dmtn == null) {
			parent.setCursorMode(0);
			statusMessage = "Node not selected.";
			parent.setInfoText(statusMessage);
			return;
		}
		
		rootname = dmtn.toString();
		// The new root keeps only the node's text, while copied descendants share the original
		// user objects.
		DefaultMutableTreeNode nRoot = new DefaultMutableTreeNode(rootname);
		
		// Copy tree from one JTree to another.
		nRoot = copyNodes(nRoot, (DefaultMutableTreeNode) AppState
				.getFolderTree().getLastSelectedPathComponent());
		
		// Set tree have all nodes open and ready for data gathering
		JTree jTree_temp = new JTree(nRoot);
		parent.add(jTree_temp);
		// getRowCount grows as rows expand, and expanding top-down reaches each newly shown row,
		// so every node ends up expanded.
		for (int i = 0; i < jTree_temp.getRowCount(); i++) {
			jTree_temp.expandRow(i);
		}
		
		// used to calculate height of tree.
		int noOfItems = jTree_temp.getRowCount();
		
		// Get font size; use a fixed row height if it is not positive.
		DefaultTreeCellRenderer renderer;
		int fontsize = 0;
		renderer = (DefaultTreeCellRenderer) AppState
				.getFolderTree().getCellRenderer();
		fontsize = renderer.getFont().getSize();
		// Row height is forced to 16 only when the folder tree's renderer font size is not
		// positive; otherwise the temporary tree keeps its own.
		if (fontsize <= 0) {
			jTree_temp.setRowHeight(16);
		}
		
		// Each row gets 19.75 pixels, so 40 rows give a 790-pixel-high image, at 1.5 times the
		// folder tree's width.
		jTree_temp.setSize((int) (AppState.getFolderTree().getWidth() * 1.5),
				(int) (19.75 * noOfItems));
		
		// Build image
		BufferedImage image = new BufferedImage(
				(int) (jTree_temp.getBounds().getWidth()),
				(int) (19.75 * noOfItems), BufferedImage.TYPE_INT_RGB);
		
		// grd is produced for BufferedImage
		Graphics2D grd = image.createGraphics();
		
		// JTree is printed to BufferedImage
		jTree_temp.paintAll(grd);
		grd.dispose();
		
		// The temporary tree stays in parent only while it is painted.
		parent.remove(jTree_temp);
		
		
		// Set image rendering attributes.
		AffineTransform af = new AffineTransform();
		// Image is scaled by the factor.
		af.scale(factor, factor);
		
		// Render image with transform operation "af".
		AffineTransformOp operation = new AffineTransformOp(af,
				AffineTransformOp.TYPE_BILINEAR);
		
		BufferedImage image2;
		// The scaled image is factor times larger on each side, e.g. 300 by 790 at factor 2
		// becomes 600 by 1580, which can exhaust memory on a big tree.
		try {
			image2 = operation.filter(image, null);
		} catch (java.lang.OutOfMemoryError err) {
			answer.clear();
			answer.add(AppSettings.statusError);
			answer.add("Image failed. Tree too big, so try with subtree. "
					+ err.getLocalizedMessage() + " too low.");
			
			parent.setCursorMode(0);
			statusMessage = answer.get(1);
			parent.setInfoText(statusMessage);
			return;
		}
		
		// The file name is joined to getWorkDir() with no separator added, and each export writes
		// to this same name.
		File file = new File(AppSettings.getWorkDir() + "Tree_image.png");
		try {
			ImageIO.write(image2, "png", file);
		} catch (IOException e) {
			answer.clear();
			answer.add(AppSettings.statusError);
			answer.add(e.getLocalizedMessage());
			
			parent.setCursorMode(0);
			statusMessage = answer.get(1);
			parent.setInfoText(statusMessage);
			return;
		}
		
		answer.clear();
		answer.add(AppSettings.statusOk);
		answer.add("Image is saved as Tree_image.png in a "
				+ AppSettings.getWorkDir());
		
		parent.setCursorMode(0);
		statusMessage = answer.get(1);
		parent.setInfoText(statusMessage);
	}
	
	/**
	 * As big image is difficult to view, it is split in parts that are
	 * at most 3950px high each.
	 */
	public final void splitTreeImage(final MainWindow parent) {
		String treeImagePath = AppSettings.getWorkDir() + "Tree_image.png";
		File imagefile = new File(treeImagePath);
		FileInputStream inFile;
		try {
			inFile = new FileInputStream(imagefile);
		} catch (FileNotFoundException e) {
			statusMessage = "Can not read image in step one. " + e.getMessage();
			parent.setInfoText(statusMessage);
			return;
		}
		
		BufferedImage org;
		try {
			org = ImageIO.read(inFile);
		} catch (IOException e) {
			statusMessage = "Can not read image in step two. " + e.getMessage();
			parent.setInfoText(statusMessage);
			return;
		} catch (Exception e) {
			statusMessage = e.getMessage();
			parent.setInfoText(statusMessage);
			parent.setCursorMode(0);
			return;
		}
		
		// Strips are height / (height / 3950 + 1) rows each: 9000 rows give 3 strips of 3000,
		// while 3000 rows give one strip equal to the full height and the else branch reports no
		// splitting.
		int noOfSplits = (org.getHeight() / 3950) + 1;
		int imgwidth, imgheight, type;
		imgwidth = org.getWidth();
		type = org.getType();
		imgheight = org.getHeight() / noOfSplits;
		
		if (org.getHeight() > imgheight) {
			BufferedImage tobesaved = null;
			Graphics2D grp;
			
			int j = 0;
			
			for (int i = 0; i < noOfSplits; i++) {
				tobesaved = new BufferedImage(imgwidth, imgheight, type);
				grp = tobesaved.createGraphics();
				// Strip i copies source rows i * imgheight up to (i + 1) * imgheight into the new
				// image at full width.
				grp.drawImage(org, 0, 0, imgwidth, imgheight, 0, imgheight * i,
						0 + imgwidth, (imgheight * i) + imgheight, null);
				grp.dispose();
				j++;
				// The first pass turns the .png ending into -, later passes find nothing to
				// replace, so strips are written as Tree_image-1.png, Tree_image-2.png and so on.
				treeImagePath = treeImagePath.replace(".png", "-");
				try {
					ImageIO.write(tobesaved, "png", new File(treeImagePath + j
							+ ".png"));
				} catch (IOException e) {
					statusMessage = "Can not write new image. " + e.getMessage();
					parent.setInfoText(statusMessage);
					return;
				}
			}
			statusMessage = "Image has been splitted in to "
					+ Integer.toString(j) + " files.";
			parent.setInfoText(statusMessage);
		} else {
			statusMessage = "Image does not need splitting.";
			parent.setInfoText(statusMessage);
			return;
		}
		
		parent.setCursorMode(0);
	}
	
	/**
	 * Recursively copies source's children, in order and depth first, under tobecopied; a null
	 * source returns tobecopied unchanged.
	 */
	private DefaultMutableTreeNode copyNodes(DefaultMutableTreeNode tobecopied,
			DefaultMutableTreeNode source) {
		
		if (source == null) {
			return tobecopied;
		}
		
		for (int i = 0; i < source.getChildCount(); i++) {
			DefaultMutableTreeNode currentSub = (DefaultMutableTreeNode) source
					.getChildAt(i);
			DefaultMutableTreeNode currentSubCopy = new DefaultMutableTreeNode(
					currentSub.getUserObject());
			tobecopied.add(currentSubCopy);
			copyNodes(currentSubCopy, currentSub);
		}
		
		return tobecopied;
	}
}
