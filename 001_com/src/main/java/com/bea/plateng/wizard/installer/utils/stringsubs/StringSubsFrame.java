package com.bea.plateng.wizard.installer.utils.stringsubs;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

class StringSubsFrame extends JFrame implements ActionListener, ListSelectionListener, ChangeListener, TreeSelectionListener {

	/** the tabbed pane */
	private JTabbedPane tabpane;

	// menu stuff //
	/** the main menu bar */
	private JMenuBar menuBar;
	/** the file menu */
	private JMenu filemenu;
	/** the groups menu */
	private JMenu groupmenu;
	/** the string substitution hunter menu */
	private JMenu huntermenu;


	// menu item buttons //
	/** the save hunt button */
	private JMenuItem savehunt;
	/** the commit hunt button */
	private JMenuItem commithunt;
	/** the new group button */
	private JMenuItem newgroup;
	/** the delete group button */
	private JMenuItem deletegroup;
	/** the save button */
	private JMenuItem save;
	/** the commit button */
	private JMenuItem commit;
	/** the activate button */
	private JMenuItem active;
	/** the directory button */
	private JMenuItem rootdir;
	/** the search menu item */
	private JMenuItem search;
	/** the extensions menu item */
	private JMenuItem extensions;

	// file tree stuff //
	/** the group tree model */
	private DefaultTreeModel model;
	/** the hunter tree model */
	private DefaultTreeModel huntermodel;

	// file tree stuff //
	/** the file tree */
	private JTree tree;
	/** the hunter tree */
	private JTree huntertree;

	// button stuff //
	/** the delete button */
	private JButton deleteButton;
	/** the submit button */
	private JButton submit;
	/** the move up button */
	private JButton moveup;
	/** the move down button */
	private JButton movedown;
	/** the add file button */
	private JButton addfileButton;
	/** the delete file button */
	private JButton delfileButton;
	/** the browse button */
	private JButton browseButton1;
	/** the browse file button */
	private JButton browseButton2;
	/** the delete button */
	private JButton delete;

	// text field stuff //
	/** the user install dir field */
	private JTextField userdirField;
	/** the substitution file field */
	private JTextField subfileField;
	/** the variable field */
	private JTextField varField;
	/** the before field */
	private JTextField beforeField;
	/** the after field */
	private JTextField afterField;

	// list stuff //
	/** the current vars list */
	private JList varList;
	/** the available vars list */
	private JList fullvarList;
	/** the list of groups available to be found while hunting for substitutions */
	private JList groupList;
	/** the list of tags that were found while hunting for substitutions in the selected file */
	private JList foundtagList;

	// combo box stuff //
	private JComboBox groupBox;


	// label stuff //
	private JLabel currentLabel;
	private JLabel availableLabel;
	private JLabel userdirLabel;
	private JLabel subfileLabel;
	private JLabel varLabel;
	private JLabel beforeLabel;
	private JLabel afterLabel;
	private JLabel grouplistLabel;
	private JLabel foundtagLabel;

	// file chooser stuff //
	private JFileChooser fc;

	// vectors //
	private Vector currentsubs;
	private Vector availablesubs;

	// booleans //
	private boolean changesMade;
	private boolean groupAdded;
	private boolean loadingfile;
	// keeps track of the current tab that's displayed
	private int currentTab;
	private String groupRemoved;

	// strings //
	private String currentgroup;
	private String nextgroup;

	// subs arrays //
	private String[] groups;
	private String[] files;

	// other //
	private CheckSubs subs;
	private WriteSubs newsubs;
	private SubsHunter hunter = null;
	private FileSubs[] fs;
	// this keeps track of the current selected index for the fs array
	private int currentFSindex = -1;

	private BA[] stringsubs;

	private File propfile;

	public StringSubsFrame(String subs) {
		super();
		setTitle("String Substitution Editor");
		propfile = new File(subs);

		int w = 400;
		int h = 400;
		this.setSize(w, h);

		//disable resizing
		this.setResizable(false);

		//center frame on physical screen
		Dimension screensize = Toolkit.getDefaultToolkit().getScreenSize();
		int w2 = screensize.width/2 - w/2;
		int h2 = screensize.height/2 - h/2;
		this.setLocation(w2, h2);
		this.toFront();

		// exit when the window is closed
		addWindowListener (new WindowAdapter () {
			public void windowClosing (WindowEvent e) {
				exit(0);
			}
		});


		// set up the main menu bar
		// set up the file menu
		menuBar = new JMenuBar();
		this.setJMenuBar(menuBar);
		filemenu = new JMenu("File");
		menuBar.add(filemenu);

		save = new JMenuItem("Save");
		save.addActionListener(this);

		filemenu.add(save);

		active = new JMenuItem("Activate");
		active.addActionListener(this);
		filemenu.add(active);

		// set up the groups menu
		groupmenu = new JMenu("Groups");
		menuBar.add(groupmenu);

		// set up the String Substitution Hunter menu
		huntermenu = new JMenu("Hunter");
		menuBar.add(huntermenu);
		huntermenu.setEnabled(false);

		rootdir = new JMenuItem("Set Directory");
		rootdir.addActionListener(this);
		huntermenu.add(rootdir);

		extensions = new JMenuItem("Set Filter");
		extensions.addActionListener(this);
		huntermenu.add(extensions);
		extensions.setEnabled(false);

		search = new JMenuItem("Start Search");
		search.addActionListener(this);
		huntermenu.add(search);

		savehunt = new JMenuItem("Save Hunt");
		savehunt.addActionListener(this);
		huntermenu.add(savehunt);
		savehunt.setEnabled(false);


		// build up the content pane
		Container contentPane = getContentPane();
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

		// build the file pane components //

		c.fill = GridBagConstraints.HORIZONTAL;

		// the install dir //
		userdirLabel = new JLabel("$USER_INSTALL_DIR$:");
		userdirField = new JTextField(20);
		userdirField.addActionListener(this);
		browseButton1 = new JButton("Browse");
		browseButton1.addActionListener(this);

		/** the install dir panel */
		JPanel userpanel = new JPanel();
		userpanel.setLayout(new GridLayout(1, 3));
		userpanel.add(userdirLabel);
		userpanel.add(userdirField);
		userpanel.add(browseButton1);

		// the substituted file //
		JPanel filepanel = new JPanel();
		filepanel.setLayout(gridbag);
		subfileLabel = new JLabel("Substituted File:");
		c.gridx = 0;
		c.gridy = 0;
		gridbag.setConstraints(subfileLabel, c);
		subfileField = new JTextField(10);
		c.gridx = 1;
		c.gridy = 0;
		gridbag.setConstraints(subfileField, c);
		browseButton2 = new JButton("Browse");
		browseButton2.addActionListener(this);
		c.gridx = 2;
		c.gridy = 0;
		gridbag.setConstraints(browseButton2, c);
		addfileButton = new JButton("Add");
		addfileButton.addActionListener(this);
		c.gridx = 1;
		c.gridy = 1;
		gridbag.setConstraints(addfileButton, c);
		delfileButton = new JButton("Remove");
		delfileButton.addActionListener(this);
		c.gridx = 2;
		c.gridy = 1;
		gridbag.setConstraints(delfileButton, c);
		filepanel.add(subfileLabel);
		filepanel.add(subfileField);
		filepanel.add(browseButton2);
		filepanel.add(addfileButton);
		filepanel.add(delfileButton);

		// the file tree //
		// create the tree
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("$USER_INSTALL_DIR$");
		model = new DefaultTreeModel(root);
		tree = new JTree(model);

		// make each node individually editable
		tree.setEditable(true);

		// add the tree to a scroll pane, so we can scroll up/down and left/right.
		JScrollPane treescrollPane = new JScrollPane(tree);

		/** the file pane */
		JPanel leftpanel = new JPanel();
		leftpanel.setLayout(new BoxLayout(leftpanel, BoxLayout.Y_AXIS));
		leftpanel.add(userpanel);
		leftpanel.add(treescrollPane);
		leftpanel.add(filepanel);

		// build the var pane components //

		/** the panel that holds the variable edit fields */
		JPanel bapanel = new JPanel();
		bapanel.setLayout(gridbag);
		c.gridx = 1;
		c.gridy = 1;
		gridbag.setConstraints(bapanel, c);

		varLabel = new JLabel("Variable:");
		c.gridx = 0;
		c.gridy = 0;
		gridbag.setConstraints(varLabel, c);
		varField = new JTextField(15);
		c.gridx = 1;
		c.gridy = 0;
		gridbag.setConstraints(varField, c);
		beforeLabel = new JLabel("Before:");
		c.gridx = 0;
		c.gridy = 1;
		gridbag.setConstraints(beforeLabel, c);
		beforeField = new JTextField(15);
		c.gridx = 1;
		c.gridy = 1;
		gridbag.setConstraints(beforeField, c);
		afterLabel = new JLabel("After:");
		c.gridx = 0;
		c.gridy = 2;
		gridbag.setConstraints(afterLabel, c);
		afterField = new JTextField(15);
		c.weightx = 0.0;
		c.gridx = 1;
		c.gridy = 2;
		gridbag.setConstraints(afterField, c);
		submit = new JButton("Submit");
		submit.addActionListener(this);
		c.gridx = 2;
		c.gridy = 2;
		gridbag.setConstraints(submit, c);
		delete = new JButton("Delete");
		delete.addActionListener(this);
		c.gridx = 2;
		c.gridy = 1;
		gridbag.setConstraints(delete, c);
		bapanel.add(varLabel);
		bapanel.add(varField);
		bapanel.add(beforeLabel);
		bapanel.add(beforeField);
		bapanel.add(afterLabel);
		bapanel.add(afterField);
		bapanel.add(delete);
		bapanel.add(submit);

		// panel to hold buttons to move vars between lists //
		JPanel updownPanel = new JPanel();
		updownPanel.setLayout(new BoxLayout(updownPanel, BoxLayout.Y_AXIS));

		// load the images used in the up and down buttons //
		ImageIcon upimage = null;
		ImageIcon downimage = null;
		URL iconURL = null;
		// load the right.gif image
		iconURL = ClassLoader.getSystemResource("resources/bids/images/right.gif");
		if(iconURL != null) {
			upimage = new ImageIcon(iconURL);
		}

		// load the left.gif image
		iconURL = ClassLoader.getSystemResource("resources/bids/images/left.gif");
		if(iconURL != null) {
			downimage = new ImageIcon(iconURL);
		}
		moveup = new JButton(upimage);
		moveup.addActionListener(this);
		moveup.setMinimumSize(new Dimension(25,25));
		moveup.setPreferredSize(new Dimension(25,25));
		moveup.setMaximumSize(new Dimension(25,25));
		movedown = new JButton(downimage);
		movedown.addActionListener(this);
		movedown.setMinimumSize(new Dimension(25,25));
		movedown.setPreferredSize(new Dimension(25,25));
		movedown.setMaximumSize(new Dimension(25,25));
		updownPanel.add(moveup);
		updownPanel.add(Box.createRigidArea(new Dimension(0,5)));
		updownPanel.add(movedown);

		// pane to hold the var lists labels //
		JPanel labelpanel = new JPanel();
		labelpanel.setLayout(new BoxLayout(labelpanel, BoxLayout.X_AXIS));

		currentLabel = new JLabel("Current Variables");
		availableLabel = new JLabel("Available Variables");

		labelpanel.add(availableLabel);
		labelpanel.add(Box.createRigidArea(new Dimension(85,0)));
		labelpanel.add(currentLabel);
		labelpanel.add(Box.createRigidArea(new Dimension(10,0)));

		// pane to hold the var lists and the up/down buttons //
		JPanel listpanel = new JPanel();
		listpanel.setLayout(new BoxLayout(listpanel, BoxLayout.X_AXIS));

		// the lists //
		varList = new JList();
		varList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		varList.addListSelectionListener(this);
		// add the list to a scroll pane, so we can scroll up/down and left/right.
		JScrollPane varscrollPane = new JScrollPane(varList);
		varscrollPane.setMinimumSize(new Dimension(175, 175));
		varscrollPane.setPreferredSize(new Dimension(175, 175));
		varscrollPane.setMaximumSize(new Dimension(175, 175));

		fullvarList = new JList();
		fullvarList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fullvarList.addListSelectionListener(this);
		// add the list to a scroll pane, so we can scroll up/down and left/right.
		JScrollPane fullvarscrollPane = new JScrollPane(fullvarList);
		fullvarscrollPane.setMinimumSize(new Dimension(175, 175));
		fullvarscrollPane.setPreferredSize(new Dimension(175, 175));
		fullvarscrollPane.setMaximumSize(new Dimension(175, 175));

		listpanel.add(fullvarscrollPane);
		listpanel.add(updownPanel);
		listpanel.add(varscrollPane);

		/** the variables pane */
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.Y_AXIS));
		rightPanel.add(labelpanel);
		rightPanel.add(listpanel);
		rightPanel.add(bapanel);

		// build the hunter tab //
		// panel to hold lists of groups and tags found in the selected file
		JPanel hunterlistpanel = new JPanel();
		hunterlistpanel.setLayout(new BoxLayout(hunterlistpanel, BoxLayout.Y_AXIS));
		grouplistLabel = new JLabel("Groups Selection");
		grouplistLabel.setAlignmentX(.5f);
		groupList = new JList();
		groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		groupList.addListSelectionListener(this);
		// add the list to a scroll pane, so we can scroll up/down and left/right.
		JScrollPane groupscrollPane = new JScrollPane(groupList);
		groupscrollPane.setMinimumSize(new Dimension(175, 140));
		groupscrollPane.setPreferredSize(new Dimension(175, 140));
		groupscrollPane.setMaximumSize(new Dimension(175, 140));

		foundtagLabel = new JLabel("Tags Found");
		foundtagLabel.setAlignmentX(.5f);
		foundtagList = new JList();
		foundtagList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// add the list to a scroll pane, so we can scroll up/down and left/right.
		JScrollPane foundtagscrollPane = new JScrollPane(foundtagList);
		foundtagscrollPane.setMinimumSize(new Dimension(175, 140));
		foundtagscrollPane.setPreferredSize(new Dimension(175, 140));
		foundtagscrollPane.setMaximumSize(new Dimension(175, 140));

		hunterlistpanel.add(grouplistLabel);
		hunterlistpanel.add(groupscrollPane);
		hunterlistpanel.add(foundtagLabel);
		hunterlistpanel.add(foundtagscrollPane);


		// pane to hold the list for files that contain string substitutions
		/** the main hunter panel */
		JPanel hunterPanel = new JPanel();
		hunterPanel.setLayout(new BoxLayout(hunterPanel, BoxLayout.X_AXIS));

		// the file tree //
		// create the tree
		DefaultMutableTreeNode hunterroot = new DefaultMutableTreeNode("NOT_FINISHED_YET");
		huntermodel = new DefaultTreeModel(hunterroot);
		huntertree = new JTree(huntermodel);

		// make each node individually editable
		huntertree.setEditable(true);

		// add the tree to a scroll pane, so we can scroll up/down and left/right.
		JScrollPane huntertreescrollPane = new JScrollPane(huntertree);
		hunterPanel.add(huntertreescrollPane);
		hunterPanel.add(hunterlistpanel);

		c.fill = GridBagConstraints.HORIZONTAL;

		// the tabbed pane //
		tabpane = new JTabbedPane();
		tabpane.setTabPlacement(SwingConstants.BOTTOM);
		tabpane.addTab("Files", leftpanel);
		tabpane.addTab("Variables", rightPanel);
		tabpane.addTab("Hunter", hunterPanel);
		tabpane.addChangeListener(this);
		tabpane.setForegroundAt(0, Color.blue);
		tabpane.setForegroundAt(1, Color.red);
		tabpane.setForegroundAt(2, Color.green);
		tabpane.setSelectedIndex(0);
		currentTab = 0;

		// add the tabbed pane to the content pane //
		contentPane.add(tabpane);

		loadProps(propfile);
	}

	/**
	 * Exits the program.
	 */
	public void exit(int code) {
		System.exit(code);
	}

	/**
	 * Brings up a file chooser to open a file
	 * which is returned.
	 * <p>
	 * If nothing is selected, <b>null</b> is returned.
	 */
	public File findFile(File start) {
		// Open a file chooser
		if(start != null && start.exists()) {
			fc = new JFileChooser(start);
		} else {
			fc = new JFileChooser(new File(System.getProperty("user.dir")));
		}
		int action = fc.showOpenDialog(this);

		if(action == JFileChooser.APPROVE_OPTION) {
			return(fc.getSelectedFile());
		} else if(action == JFileChooser.CANCEL_OPTION) {
			return(null);
		}

		return(null);
	}

	/**
	 * Brings up a file chooser to open a directory
	 * which is returned.
	 * <p>
	 * If nothing is selected, <b>null</b> is returned.
	 */
	public File findDir(File start) {
		// Open a file chooser
		if(start != null && start.exists()) {
			fc = new JFileChooser(start);
		} else {
			fc = new JFileChooser(new File(System.getProperty("user.dir")));
		}
		fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		int action = fc.showOpenDialog(this);

		if(action == JFileChooser.APPROVE_OPTION) {
			return(fc.getSelectedFile());
		} else if(action == JFileChooser.CANCEL_OPTION) {
			return(null);
		}

		return(null);
	}

	/**
	 * Loads the supplied properties file.
	 */
	public boolean loadProps(File propfile) {
		loadingfile = true;

		File file = propfile;
		subs = new CheckSubs(file);
		subs.loadprops();
		if((groups = subs.getGroups()) == null) {
			// failed to load the file
			subs.unload();
		}

		while(!subs.loaded()) {
			error(propfile.toString() + " was not a valid properties file, please select one.");
			file = findFile(null);
			if(file == null) {
				exit(0);
			}
			subs = new CheckSubs(file);
			subs.loadprops();
			if((groups = subs.getGroups()) == null) {
				// failed to load the file
				subs.unload();
			}
		}

		// build the _string_substitutions group menu //
		newsubs = new WriteSubs(file);
		buildGroupMenu(0);
		nextgroup = currentgroup;

		files = subs.getFiles(groups[0]);
		TreeNode root = buildTree();
		model = new DefaultTreeModel(root);
		tree.setModel(model);
		tree.setEditable(true);

		// cache all the substitutions
		stringsubs = subs.getAllSubs();

		// 1st get the sub vars for groups[0] //
		currentsubs = subs.getSubVars(groups[0]);
		availablesubs = subs.getAllSubVars();

		// remove the variables in currentVector from availableVector //
		for(int x = 0; x < currentsubs.size(); x++) {
			availablesubs.remove(currentsubs.get(x));
		}

		// list the substitutions //
		loadList();

		changesMade = false;
		groupAdded = false;
		loadingfile = false;
		return(true);
	}

	/**
	 * Loads the current and available variable lists.
	 */
	public void loadList() {
		varList.setListData(currentsubs);
		fullvarList.setListData(availablesubs);
	}

	/**
	 * Gets the index of the requested variable in the array of substitutions.
	 */
	public int getIndex(String var) {
		if(var == null) {
			return(-1);
		}

		for(int x = 0; x < stringsubs.length; x++) {
			if(var.equals(stringsubs[x].getVar())) {
				// found the index
				return(x);
			}
		}

		// never found it
		return(-1);
	}

	/**
	 * Removes a "file" from the array of files.
	 */
	public void removeFile(String file) {
		String[] newfiles = new String[files.length - 1];
		int count = 0;
		boolean found = false;
		for(int k = 0; k < files.length; k++) {
			if(file.equals(files[k]) && !found) {
				found = true;
			} else {
				newfiles[count++] = files[k];
			}
		}
		files = newfiles;
	}

	/**
	 * Adds nodes to a tree from the given path using the $/$ delimiter.
	 */
	public DefaultMutableTreeNode addNodes(DefaultMutableTreeNode top, String path) {
		if(path.indexOf("$/$") != -1) {
			String dir = path.substring(0, path.indexOf("$/$"));
			String theRest = path.substring(path.indexOf("$/$") + 3, path.length());
			DefaultMutableTreeNode next = new DefaultMutableTreeNode(dir);

			// if one of the children matches `dir` add recurse down that child //
			// if root is top it should be $USER_INSTALL_DIR$ so some things must be checked so it doesn't get added to the tree
			if(top.isRoot() && top.toString().equals(dir)) {
				return(addNodes(top, theRest));
			}

			int position = -1;
			if((position = nodeExists(top.children(), dir)) != -1) {
				return(addNodes((DefaultMutableTreeNode)top.getChildAt(position), theRest));
			}

			top.add(next);
			return(addNodes(next, theRest));
		}

		if(path.length() > 0) {
			DefaultMutableTreeNode next = new DefaultMutableTreeNode(path);
			top.add(next);
		}

		return((DefaultMutableTreeNode)top.getRoot());
	}

	/**
	 * Removes a node out of the tree, also removing
	 * all parent nodes along the way that have no children.
	 */
	public void removeNodes(DefaultMutableTreeNode selectedNode) {
		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selectedNode.getParent();
		model.removeNodeFromParent(selectedNode);

		if(parentNode.getChildCount() < 1 && !parentNode.isRoot()) {
			removeNodes(parentNode);
		}
	}

	/**
	 * Returns the full path to the given node
	 * by recursing up to the root from this node.
	 * <p>
	 * <b>ONLY USE THIS FOR LEAF NODES!!!!!!</b>
	 */
	public String constructPath(DefaultMutableTreeNode selectedNode) {
		String path = selectedNode.toString();

		DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode)selectedNode.getParent();

		while(!(parentNode.isRoot())) {
			path = parentNode.toString() + "$/$" + path;
			parentNode = (DefaultMutableTreeNode)parentNode.getParent();
		}

		// prepend the root //
		path = parentNode.toString() + "$/$" + path;

		return(path);
	}

	/**
	 * This function determines what kind of node root is
	 * and if we need to return all sub-files needed.
	 * This is ONLY used for removing files recursively
	 * form the tree.
	 */
	public String getAllFiles(DefaultMutableTreeNode selectedNode) {
		String retval = "";

		if(selectedNode.getChildCount() > 0) {
			Enumeration children = selectedNode.children();

			// found a dir node, so recurse down til we find a leaf

			// for each child get all files under it
			while(children.hasMoreElements()) {
				if(retval.equals("")) {
					// start with this one
					retval = getAllFiles((DefaultMutableTreeNode)children.nextElement());
				} else {
					// add on to this one
					retval += "," + getAllFiles((DefaultMutableTreeNode)children.nextElement());
				}
			}

			// return the list of files
			return(retval);
		} else {
			// found the leaf node, so return the complete path
			return(constructPath(selectedNode));
		}
	}

	/**
	 * Returns the index of node in children,
	 * or -1 if it's not there.
	 */
	public int nodeExists(Enumeration children, String node) {
		int count = 0;
		while(children.hasMoreElements()) {
			DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();

			if(node.equals(child.toString())) {
				return(count);
			}
			count++;
		}
		return(-1);
	}

	/**
	 * Builds the tree to be displayed
	 * using what is in the array files.
	 */
	public TreeNode buildTree() {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("$USER_INSTALL_DIR$");
		
		if (files == null) {
			return root;
		}

		// recurse the array and add
		for(int x = 0; x < files.length; x++) {
			addNodes(root, files[x]);
		}

		return(root);
	}

	/**
	 * Builds the tree to be displayed
	 * using what is in the supplied array of strings.
	 */
	public TreeNode buildFilesTree(String[] files) {
		// root of tree is the first element of the search directory's path //
		File tmpfile = hunter.getDir();
		String tmpstr = tmpfile.getPath();
		DefaultMutableTreeNode root;
		if(System.getProperty("os.name").indexOf("Win") != -1) {
			root = new DefaultMutableTreeNode(tmpstr.substring(0, tmpstr.indexOf("\\")));
		} else {
			root = new DefaultMutableTreeNode(tmpstr.substring(1, (tmpstr + "/").indexOf("/", 1)));
		}

		if (files == null) {
			return root;
		}

		// recurse the array and add
		for(int x = 0; x < files.length; x++) {
			addNodes(root, changeSlashes(files[x]));
		}

		return(root);
	}

	/**
	 * Converts forward and back slashes to the $/$ delimiter.
	 */
	public String changeSlashes(String file) {
		String retval = "";
		StringTokenizer toke = new StringTokenizer(file, "/");
		while(toke.hasMoreTokens()) {
			if(retval.equals("")) {
				retval = toke.nextToken();
			} else {
				retval += "$/$" + toke.nextToken();
			}
		}

		toke = new StringTokenizer(retval, "\\");
		retval = "";
		while(toke.hasMoreTokens()) {
			if(retval.equals("")) {
				retval = toke.nextToken();
			} else {
				retval += "$/$" + toke.nextToken();
			}
		}

		return(retval);
	}

	/**
	 * Finds the specified node and returns it.
	 */
	public DefaultMutableTreeNode findNode(DefaultMutableTreeNode root, String node) {
		if(node.indexOf("$/$") != -1) {
			String dir = node.substring(0, node.indexOf("$/$"));
			String theRest = node.substring(node.indexOf("$/$") + 3, node.length());

			if(dir.equals(root.toString())) {
				return(findNode(root, theRest));
			}

			int position = nodeExists(root.children(), dir);
			return(findNode((DefaultMutableTreeNode)root.getChildAt(position), theRest));
		}

		if(node.length() > 0) {
			int position = nodeExists(root.children(), node);
			return((DefaultMutableTreeNode)root.getChildAt(position));
		}

		return(null);
	}

	/**
	 * Rebuilds the groups menu and selects the group at index.
	 */
	public void buildGroupMenu(int index) {
		currentgroup = groups[index];

		groupmenu.removeAll();
		ButtonGroup buttongroup = new ButtonGroup();

		for(int x = 0; x < groups.length; x++) {
			JRadioButtonMenuItem rbMenuItem = new JRadioButtonMenuItem(groups[x]);
			groupmenu.add(rbMenuItem);

			rbMenuItem.addActionListener(this);
			buttongroup.add(rbMenuItem);
		}

		groupmenu.addSeparator();
		newgroup = new JMenuItem("***New Group***");
		newgroup.addActionListener(this);
		deletegroup = new JMenuItem("***Delete Group***");
		deletegroup.addActionListener(this);
		groupmenu.add(newgroup);
		groupmenu.add(deletegroup);

		groupmenu.getItem(index).setSelected(true);
	}

	/**
	 * Returns the index of the next group.
	 * Returns ZERO if for some reason it cannot be found.
	 */
	public int getNextGroupIndex() {
		for(int x = 0; x < groups.length; x++) {
			if(nextgroup.equals(groups[x])) {
				return(x);
			}
		}

		return(0);
	}

	/**
	 * Returns the index of the current group.
	 * Returns ZERO if for some reason it cannot be found.
	 */
	public int getCurrentGroupIndex() {
		for(int x = 0; x < groups.length; x++) {
			if(currentgroup.equals(groups[x])) {
				return(x);
			}
		}

		return(0);
	}

	/**
	 * Puts out a generic error message.
	 */
	public void error(String msg) {
		// used to display popup warning message
		Frame M_frame = new Frame("Error");
		M_frame.setLayout(new java.awt.BorderLayout());
		JPanel messagePanel = new JPanel();
		M_frame.add(messagePanel);
		M_frame.pack();

		String frameTitle = "Error";
		String[] values = { "OK" };
		JOptionPane.showOptionDialog(messagePanel,
		                             msg,
		                             frameTitle,
		                             JOptionPane.DEFAULT_OPTION,
		                             JOptionPane.WARNING_MESSAGE,
		                             null,
		                             values,
		                             values[0]);
		M_frame.dispose();
	}

	/**
	 * Puts out a generic information message.
	 */
	public void infomsg(String msg) {
		// used to display popup warning message
		Frame M_frame = new Frame("Info");
		M_frame.setLayout(new java.awt.BorderLayout());
		JPanel messagePanel = new JPanel();
		M_frame.add(messagePanel);
		M_frame.pack();

		String frameTitle = "Info";
		String[] values = { "OK" };
		JOptionPane.showOptionDialog(messagePanel,
		                             msg,
		                             frameTitle,
		                             JOptionPane.DEFAULT_OPTION,
		                             JOptionPane.INFORMATION_MESSAGE,
		                             null,
		                             values,
		                             values[0]);
		M_frame.dispose();
	}

	/**
	 * Puts out a generic OK or Cancel message.
	 * Returns 0 for OK, and 1 for Cancel.
	 */
	public int okcancel(String msg) {
		// used to display popup warning message
		Frame M_frame = new Frame("Ok or Cancel");
		M_frame.setLayout(new java.awt.BorderLayout());
		JPanel messagePanel = new JPanel();
		M_frame.add(messagePanel);
		M_frame.pack();

		String frameTitle = "Ok or Cancel";
		String[] values = { "OK", "Cancel" };
		int result = JOptionPane.showOptionDialog(messagePanel,
		             msg,
		             frameTitle,
		             JOptionPane.DEFAULT_OPTION,
		             JOptionPane.INFORMATION_MESSAGE,
		             null,
		             values,
		             values[0]);

		return(result);
	}

	/**
	 * Puts out a Save, Continue or Cancel message.
	 * Returns 0 for Save, 1 for Continue, and 2 for Cancel
	 * or a failed save.
	 */
	public int saveORexit(String msg) {
		// used to display popup warning message
		Frame M_frame = new Frame("Save, Continue, or Cancel");
		M_frame.setLayout(new java.awt.BorderLayout());
		JPanel messagePanel = new JPanel();
		M_frame.add(messagePanel);
		M_frame.pack();

		String frameTitle = "Save, Continue, or Cancel";
		String[] values = { "Save", "Continue", "Cancel" };
		int result = JOptionPane.showOptionDialog(messagePanel,
		             msg,
		             frameTitle,
		             JOptionPane.DEFAULT_OPTION,
		             JOptionPane.WARNING_MESSAGE,
		             null,
		             values,
		             values[0]);

		switch(result) {
			case 0:
				// save then return //
				if(!save()) {
					return(2);
				}
				break;

			case 1:
				if(groupAdded) {
					groupAdded = false;
					groups = subs.getGroups();
					// need to select `nextgroup` not `currentgroup`
					buildGroupMenu(getNextGroupIndex());
				}
				changesMade = false;
				break;

			case 2:
				// cancel: reselect the current group //
				groupmenu.getItem(getCurrentGroupIndex()).setSelected(true);
				nextgroup = currentgroup;
				break;

			default:
				break;
		}

		return(result);
	}

	/**
	 * Adds a new group by prompting the user
	 * for a name.
	 */
	public boolean addGroup() {
		String msg = "Please enter group name";
		// used to display popup warning message
		Frame M_frame = new Frame("Add Group");
		M_frame.setLayout(new java.awt.BorderLayout());
		JPanel messagePanel = new JPanel();
		M_frame.add(messagePanel);
		M_frame.pack();

		String frameTitle = "Add Group";
		String result = JOptionPane.showInputDialog(messagePanel,
		                msg,
		                frameTitle,
		                JOptionPane.QUESTION_MESSAGE);

		if((result == null) || result.equals("")) {
			return(false);
		}

		if(subs.groupExists(result)) {
			error("A group named \"" + result + "\" already exists.");
			return(false);
		}

		String[] newgrps = new String[groups.length + 1];
		for(int x = 0; x < groups.length; x++) {
			newgrps[x] = groups[x];
		}
		newgrps[groups.length] = result;
		groups = newgrps;
		buildGroupMenu(groups.length - 1);
		changeGroup(result);
		changesMade = true;

		return(true);
	}

	/**
	 * Activates a group.
	 */
	public boolean activate() {
		String msg = "Please DO NOT edit this unless you know what you're doing!";
		// used to display popup warning message
		Frame M_frame = new Frame("Activate Group");
		M_frame.setLayout(new java.awt.BorderLayout());
		JPanel messagePanel = new JPanel();
		M_frame.add(messagePanel);
		M_frame.pack();

		String frameTitle = "Activate Group";
		String text = subs.getActiveGroupsString();
		String result = (String)JOptionPane.showInputDialog(messagePanel,
		                msg,
		                frameTitle,
		                JOptionPane.QUESTION_MESSAGE,
		                null,
		                null,
		                text);

		if((result == null) || result.equals("")) {
			return(false);
		}

		return(newsubs.activate(result));
	}

	/**
	 * Puts out a generic information message.
	 * Provides a textfield pre-filled with `text`.
	 */
	public String getinfo(String msg, String text) {
		// used to display popup warning message
		Frame M_frame = new Frame("Enter Text");
		M_frame.setLayout(new java.awt.BorderLayout());
		JPanel messagePanel = new JPanel();
		M_frame.add(messagePanel);
		M_frame.pack();

		String frameTitle = "Enter Text";
		String result = (String)JOptionPane.showInputDialog(messagePanel,
		                msg,
		                frameTitle,
		                JOptionPane.QUESTION_MESSAGE,
		                null,
		                null,
		                text);

		return(result);
	}

	/**
	 * Deletes a group.
	 */
	public boolean deleteGroup() {
		String msg = "Please select group to delete";
		// used to display popup warning message
		Frame M_frame = new Frame("Delete Group");
		M_frame.setLayout(new java.awt.BorderLayout());
		JPanel messagePanel = new JPanel();
		M_frame.add(messagePanel);
		M_frame.pack();

		String frameTitle = "Delete Group";
		String result = (String)JOptionPane.showInputDialog(messagePanel,
		                msg,
		                frameTitle,
		                JOptionPane.QUESTION_MESSAGE,
		                null,
		                groups,
		                groups[0]);

		if((result == null) || result.equals("")) {
			return(false);
		}

		// double check group exists //
		if(subs.groupExists(result)) {
			String[] newgrps = new String[groups.length - 1];
			int y = 0;
			for(int x = 0; x < groups.length; x++) {
				if(!result.equals(groups[x])) {
					newgrps[y++] = groups[x];
				}
			}
			groups = newgrps;
			buildGroupMenu(0);
			changeGroup(groups[0]);
			changesMade = true;
			groupRemoved = result;

			return(true);
		}

		return(false);
	}

	/**
	 * This is the main actionListener function.
	 */
	public void actionPerformed(ActionEvent event) {
		// deal with the browse button first
		if(event.getSource().equals(browseButton1)) {
			File f = findDir(null);
			if(f != null) {
				userdirField.setText(f.toString());
			}
		}

		// deal with the 2nd browse button
		if(event.getSource().equals(browseButton2)) {
			String userinstalldir = userdirField.getText();
			// see if this is a valid dir
			File installdir = new File(userinstalldir);
			if(!installdir.exists()) {
				userinstalldir = null;
			}

			if(userinstalldir == null || userinstalldir.equals("")) {
				error("Please set a valid $USER_INSTALL_DIR$ before adding files.");
			} else {
				// see if the supplied file is within $USER_INSTALL_DIR$
				fc = new JFileChooser(installdir);
				int returnVal = fc.showOpenDialog(this);
				if (returnVal == JFileChooser.APPROVE_OPTION) {
					File file = fc.getSelectedFile();
					String newfile = file.toString();
					// remove $USER_INSTALL_DIR$
					if(System.getProperty("os.name").indexOf("Win") != -1) {
						if(newfile.toLowerCase().indexOf(userinstalldir.toLowerCase()) != -1) {
							// we're on windows so ignore lower or upper case letters
							newfile = newfile.substring(userinstalldir.length(), newfile.length());
							newfile = "$USER_INSTALL_DIR$" + newfile;
						}
					} else {
						if(newfile.indexOf(userinstalldir) != -1) {
							newfile = newfile.substring(userinstalldir.length(), newfile.length());
							newfile = "$USER_INSTALL_DIR$" + newfile;
						}
					}

					if(newfile.indexOf("$USER_INSTALL_DIR$") == -1) {
						error(file.toString() + " was not within the $USER_INSTALL_DIR$");
					} else {
						subfileField.setText(newfile);
					}
				}
			}
		}

		// deal with the 3rd button
		if(event.getSource().equals(addfileButton)) {
			addFile();
		}

		// deal with the 4th button
		if(event.getSource().equals(delfileButton)) {
			deleteFile();
		}

		// deal with the group selection //
		try {
			if(Class.forName("javax.swing.JRadioButtonMenuItem").isInstance(event.getSource())) {
				nextgroup = event.getActionCommand();
				int req = 0;
				if(changesMade) {
					req = saveORexit("You did not Save your changes. Click Save to save,\nContinue to proceed without saving, or Cancel to abort.");
				}

				if(req < 2) {
					changeGroup(nextgroup);
				}
			}
		} catch(ClassNotFoundException cnfe) {
			cnfe.printStackTrace();
		}

		// deal with the delete button
		if(event.getSource().equals(delete)) {
			delete();
		}

		// deal with the submit button
		if(event.getSource().equals(submit)) {
			submit();
		}

		// deal with the move up button
		if(event.getSource().equals(moveup)) {
			moveup();
		}

		// deal with the move down button
		if(event.getSource().equals(movedown)) {
			movedown();
		}

		// deal with the new group button
		if(event.getSource().equals(newgroup)) {
			// unsaved changes must be saved or discarded first
			int req = 0;
			if(changesMade) {
				req = saveORexit("You must Save your changes before adding groups. Click Save to save,\nContinue to proceed without saving, or Cancel to abort.");
			}
			if(req < 2) {
				groupAdded = addGroup();
			}
		}

		// deal with the delete group button
		if(event.getSource().equals(deletegroup)) {
			// unsaved changes must be saved or discarded first
			int req = 0;
			if(changesMade) {
				req = saveORexit("You must Save your changes before adding groups. Click Save to save,\nContinue to proceed without saving, or Cancel to abort.");
			}

			if(req < 2 && deleteGroup()) {
				req = okcancel("The change you just made requires that you save.\nIf you wish to save this change click Ok, otherwise click Cancel.");
				if(req == 0) {
					save();
				} else {
					groups = subs.getGroups();
					// need to select `nextgroup` not `currentgroup`
					buildGroupMenu(getNextGroupIndex());
					changesMade = false;
					groupRemoved = null;
				}
			}
		}

		// deal with the save button
		if(event.getSource().equals(save)) {
			if(changesMade) {
				save();
			}
		}

		// deal with the active menu item button
		if(event.getSource().equals(active)) {
			activate();
		}

		// deal with the directory menu item button
		if(event.getSource().equals(rootdir)) {
			// prompt the user to choose a top level dir
			File dir = null;
			if(hunter != null) {
				dir = hunter.getDir();
				dir = findDir(dir);     // start with the currently selected dir
				if(dir != null) {
					hunter.setDir(dir);
					hunter.setTags(subs.getAllTags());
				}
			} else {
				dir = findDir(null);
				if(dir != null) {
					hunter = new SubsHunter(dir, subs.getAllTags());
					extensions.setEnabled(true);
				}
			}
		}

		// deal with the extensions menu item button
		if(event.getSource().equals(extensions)) {
			// prompt the user for extensions to filter on
			String[] extarray = hunter.getFilter();
			String filter = null;
			for(int y = 0; y < extarray.length; y++) {
				if(filter == null) {
					filter = extarray[y];
				} else {
					filter += "," + extarray[y];
				}
			}
			filter = getinfo("Specify extensions to filter using existing convention", filter);
			hunter.setFilter(filter);
		}

		// deal with the search menu item button
		if(event.getSource().equals(search)) {
			if(hunter == null) {
				error("Please `Set Directory` to start searching from before trying to search.");
			} else {
				// search for files containing string substitutions
				fs = hunter.Hunt();
				if(fs != null) {
					String[] foundfiles = new String[fs.length];
					for(int y = 0; y < fs.length; y++) {
						foundfiles[y] = fs[y].getFile().getPath();
					}
					// check foundfiles against subs.fileExists(file, group) for each group
					String userdir = hunter.getDir().getPath();
					String newfile = "";
					ArrayList al = new ArrayList();
					for(int x = 0; x < groups.length; x++) {
						for(int y = 0; y < fs.length; y++) {
							newfile = fs[y].getPath().substring(userdir.length(), fs[y].getPath().length());
							newfile = "$USER_INSTALL_DIR$" + newfile;
							newfile = changeSlashes(newfile);
							if(subs.fileExists(newfile, groups[x])) {
								fs[y].addGroup(groups[x]);
							}
						}
					}
					huntermodel = new DefaultTreeModel(buildFilesTree(foundfiles));
					huntertree.setModel(huntermodel);

					// deal with the tree and the group list
					TreeSelectionModel tsm = huntertree.getSelectionModel();
					tsm.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
					huntertree.setEditable(false);
					huntertree.addTreeSelectionListener(this);
					Vector g = new Vector();
					for(int x = 0; x < groups.length; x++) {
						g.add(groups[x]);
					}
					groupList.setListData(g);
					groupList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

					savehunt.setEnabled(true);
				} else {
					error("No files containing string substitutions were found in " + hunter.getDir().getPath());
				}
			}
		}

		// deal with the save hunt menu item button
		if(event.getSource().equals(savehunt)) {
			if(currentFSindex != -1) {
				// save the current selected groups to the fs obj first
				Object[] o = groupList.getSelectedValues();
				String[] s = new String[o.length];
				for(int u = 0; u < o.length; u++) {
					s[u] = (String)o[u];
				}
				fs[currentFSindex].setGroups(s);

				currentFSindex = -1;
			}

			// lets go through our array of files and add the ones not there already to the groups
			// calculate $USER_INSTALL_DIR$
			String userdir = hunter.getDir().getPath();
			String newfile = "";
			ArrayList al = new ArrayList();
			for(int x = 0; x < groups.length; x++) {
				for(int y = 0; y < fs.length; y++) {
					if(fs[y].hasGroup(groups[x])) {
						newfile = fs[y].getPath().substring(userdir.length(), fs[y].getPath().length());
						newfile = "$USER_INSTALL_DIR$" + newfile;
						newfile = changeSlashes(newfile);
						if(!subs.fileExists(newfile, groups[x])) {
							// not in this group yet so add it to the list for this group
							System.out.println("Adding " + newfile + " to group " + groups[x]);
							al.add(newfile);
						}
					}
				}
				if(al.size() > 0) {
					String[] tmpstr = new String[al.size()];
					tmpstr = (String[])al.toArray(tmpstr);
					newsubs.addFiles(groups[x], tmpstr);
					newsubs.replaceFile();
					// blank the arraylist so the next group is not merged with this one
					al = new ArrayList();
				}
			}
			subs.reloadprops();
			refresh();
		}
	}

	/**
	 * This is the valueChanged handler listening for list selections.
	 */
	public void valueChanged(ListSelectionEvent event) {
		if(!event.getValueIsAdjusting() && !((JList)event.getSource()).isSelectionEmpty()) {
			if(event.getSource().equals(fullvarList)) {
				int index = getIndex((String)fullvarList.getSelectedValue());
				varList.clearSelection();

				if(index != -1) {
					BA tmpBA = stringsubs[index];
					varField.setText(tmpBA.getVar());
					beforeField.setText(tmpBA.getBefore());
					afterField.setText(tmpBA.getAfter());
				} else {
					varField.setText("");
					beforeField.setText("");
					afterField.setText("");
				}
			}

			if(event.getSource().equals(varList)) {
				int index = getIndex((String)varList.getSelectedValue());
				fullvarList.clearSelection();

				if(index != -1) {
					BA tmpBA = stringsubs[index];
					varField.setText(tmpBA.getVar());
					beforeField.setText(tmpBA.getBefore());
					afterField.setText(tmpBA.getAfter());
				} else {
					varField.setText("");
					beforeField.setText("");
					afterField.setText("");
				}
			}
		}
	}

	/**
	 * This is the TreeSelectionListener.
	 */
	public void valueChanged(TreeSelectionEvent event) {
		// found tree has been selected
		if(event.getSource().equals(huntertree)) {
			DefaultMutableTreeNode node =
			    (DefaultMutableTreeNode)huntertree.getLastSelectedPathComponent();

			if(node == null) {
				return;
			}

			if(currentFSindex != -1) {
				// save the current selected groups to the fs obj first
				Object[] o = groupList.getSelectedValues();
				String[] s = new String[o.length];
				for(int u = 0; u < o.length; u++) {
					s[u] = (String)o[u];
				}
				fs[currentFSindex].setGroups(s);

				currentFSindex = -1;
			}

			if(node.isLeaf()) {
				boolean done = false;
				int x = 0;
				while(!done) {
					if(changeSlashes(fs[x].getFile().getPath()).equals(constructPath(node))) {
						done = true;
						String[] tmpstr;
						Vector tags = new Vector();
						// deal with the tags first (on the right pane)
						tmpstr = fs[x].getSubs();
						if(tmpstr != null) {
							for(int y = 0; y < tmpstr.length; y++) {
								tags.add(tmpstr[y]);
							}
							foundtagList.setListData(tags);
						}
						// now deal with the groups //
						Vector grps = new Vector();
						tmpstr = fs[x].getGroups();
						if(tmpstr != null) {
							int[] indices = new int[tmpstr.length];
							for(int z = 0; z < tmpstr.length; z++) {
								for(int y = 0; y < groups.length; y++) {
									if(tmpstr[z].equals(groups[y])) {
										indices[z] = y;
									}
								}
							}
							groupList.setSelectedIndices(indices);
						} else {
							// clear the list visually and elsewise
							groupList.clearSelection();
						}

						// set up the currentFSindex
						currentFSindex = x;
					}
					x++;
				}
			} else {
				groupList.clearSelection();
				foundtagList.setListData(new Vector());
			}
		}
	}

	/**
	 * This is the ChangeEvent listener,
	 * this is what listens for tab change events.
	 */
	public void stateChanged(ChangeEvent event) {
		int tab = ((JTabbedPane)event.getSource()).getSelectedIndex();

		if(tab < 2) {
			filemenu.setEnabled(true);
			groupmenu.setEnabled(true);
			huntermenu.setEnabled(false);
		} 

		if(tab == 2) {
			// to hunter menu tab
			int choice = 0;
			if(changesMade) {
				choice = saveORexit("Before running the String Substitution Hunter please save your current changes.\nClick Save to save, Continue to proceed without saving, or Cancel to abort.");
			}
			if(choice < 2) {
				// save or continue, reset other stuff
				// refresh the form so we don't have to wait for it to spring up
				refresh();

				filemenu.setEnabled(false);
				groupmenu.setEnabled(false);
				huntermenu.setEnabled(true);
			} else {
				tabpane.setSelectedIndex(currentTab);
				tab = currentTab;
			}
		}

		// update the current tab that's being displayed
		currentTab = tab;
	}

	/**
	 * A method for adding a file.
	 */
	public void addFile() {
		String userinstalldir = userdirField.getText();
		// see if this is a valid dir
		File installdir = new File(userinstalldir);
		if(!installdir.exists()) {
			userinstalldir = null;
		}

		if(userinstalldir == null || userinstalldir.equals("")) {
			error("Please set a valid $USER_INSTALL_DIR$ before adding files.");
		} else {
			String newfile = subfileField.getText().trim();
			// remove $USER_INSTALL_DIR$ if it's there
			if(System.getProperty("os.name").indexOf("Win") != -1) {
				if(newfile.toLowerCase().indexOf(userinstalldir.toLowerCase()) != -1) {
					// we're on windows so ignore lower or upper case letters
					newfile = newfile.substring(userinstalldir.length(), newfile.length());
					newfile = "$USER_INSTALL_DIR$" + newfile;
				}
			} else {
				if(newfile.indexOf(userinstalldir) != -1) {
					newfile = newfile.substring(userinstalldir.length(), newfile.length());
					newfile = "$USER_INSTALL_DIR$" + newfile;
				}
			}

			if(newfile.indexOf("$USER_INSTALL_DIR$") != -1) {
				newfile = changeSlashes(newfile);

				// add to the files array first
				if(files != null) {
					String[] newFiles = new String[files.length + 1];
					for(int y = 0; y < files.length; y++) {
						newFiles[y] = files[y];
					}
					newFiles[files.length] = newfile;
					files = newFiles;
				} else {
					files = new String[1];
					files[0] = newfile;
				}
				// then add to the tree
				model = new DefaultTreeModel(addNodes((DefaultMutableTreeNode)tree.getModel().getRoot(), newfile));
				tree.setModel(model);

				// expand the new node
				DefaultMutableTreeNode newnode = findNode((DefaultMutableTreeNode)model.getRoot(), newfile);
				if(newnode != null) {
					tree.scrollPathToVisible(new TreePath(newnode.getPath()));
				}

				// clear the substituted file field
				subfileField.setText("");
				changesMade = true;
			} else {
				error("\"" + newfile + "\" was not within the $USER_INSTALL_DIR$");
			}
		}
	}

	/**
	 * Delete a file from the tree by first removing it from
	 * the array of filenames and then removing it from the tree.
	 */
	public void deleteFile() {
		DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode)tree.getLastSelectedPathComponent();

		if(selectedNode == null) {
			error("You must select a file before you can remove one.");
		} else {
			if(selectedNode.getParent() != null) {
				if(selectedNode.getChildCount() > 0) {
					// calculate all the files under this node
					String remfile = getAllFiles(selectedNode);
					StringTokenizer toke = new StringTokenizer(remfile, ",");
					while(toke.hasMoreTokens()) {
						removeFile(toke.nextToken());
					}
				} else {
					// remove row from files array
					String remfile = constructPath(selectedNode);
					removeFile(remfile);
				}
				removeNodes(selectedNode);
				tree.setModel(model);
				changesMade = true;
			}
		}
	}

	/**
	 * Change the group being viewed and edited
	 * to be `grp`.
	 */
	public void changeGroup(String grp) {
		if(!loadingfile) {
			files = subs.getFiles(grp);
			TreeNode root = buildTree();
			model = new DefaultTreeModel(root);
			tree.setModel(model);
			currentsubs = subs.getSubVars(grp);
			availablesubs = subs.getAllSubVars();
			// remove the variables in currentVector from availableVector //
			for(int x = 0; x < currentsubs.size(); x++) {
				availablesubs.remove(currentsubs.get(x));
			}
			loadList();
			varField.setText("");
			beforeField.setText("");
			afterField.setText("");
			currentgroup = grp;
		}
	}

	public void refresh() {
		// reload the tree and lists for the current group
		files = subs.getFiles(currentgroup);
		TreeNode root = buildTree();
		model = new DefaultTreeModel(root);
		tree.setModel(model);
		currentsubs = subs.getSubVars(currentgroup);
		availablesubs = subs.getAllSubVars();
		// remove the variables in currentVector from availableVector //
		for(int x = 0; x < currentsubs.size(); x++) {
			availablesubs.remove(currentsubs.get(x));
		}
		loadList();
		varField.setText("");
		beforeField.setText("");
		afterField.setText("");
	}

	// actionListenerHelper methods //

	/**
	 * Delete a string substitution from the list of
	 * substitutions and then from the substitution lists.
	 */
	public void delete() {
		String var = varField.getText();

		if(var.equals("") || var == null) {
			error("You must select a variable before you can delete one.");
		} else {
			// first make sure the variable isn't currently being used by another group
			if(subs.varInUse(var)) {
				error("The variable " + var + " is currently being used by a different group.");
			} else if(stringsubs == null || getIndex(var) == -1) {
				error("The specified variable doesn't exist.");
			} else {
				int count = 0;
				BA[] newBA = new BA[stringsubs.length - 1];
				for(int i = 0; i < stringsubs.length; i++) {
					if(!stringsubs[i].getVar().equals(var)) {
						newBA[count++] = stringsubs[i];
					}
				}
				stringsubs = newBA;

				// remove var from current and available lists
				if(!currentsubs.remove(var)) {
					availablesubs.remove(var);
				}

				// reload the lists of values //
				loadList();
				varField.setText("");
				beforeField.setText("");
				afterField.setText("");

				changesMade = true;
			}
		}
	}

	/**
	 * Updates an existing variable, or adds a new one
	 * to the current list.
	 */
	public void submit() {
		String var = varField.getText();
		String before = beforeField.getText();
		String after = afterField.getText();

		if(var.equals("") || (var == null) || before.equals("") || (before == null)) {
			error("The Variable and Before fields connot be empty!");
		} else if((stringsubs != null) && subs.varExists(var)) {
			for(int x = 0; x < stringsubs.length; x++) {
				if(var.equals(stringsubs[x].getVar())) {
					stringsubs[x].setBefore(before);
					stringsubs[x].setAfter(after);
					int index = availablesubs.indexOf(var);
					if(index != -1) {
						fullvarList.setSelectedValue(var, true);
					} else {
						varList.setSelectedValue(var, true);
					}
					varField.setText("");
					beforeField.setText("");
					afterField.setText("");

					changesMade = true;
				}
			}
		} else {
			// it's a new BA //
			BA tmpBA = new BA(var, before, after);
			if(stringsubs == null) {
				stringsubs = new BA[1];
				stringsubs[0] = tmpBA;
			} else {
				BA[] newBA = new BA[stringsubs.length + 1];
				for(int y = 0; y < stringsubs.length; y++) {
					newBA[y] = stringsubs[y];
				}
				newBA[stringsubs.length] = tmpBA;
				stringsubs = newBA;
			}

			// add the var to the list of current subs //
			currentsubs.add(var);

			// reload the lists of values //
			loadList();
			varList.setSelectedValue(var, true);
			varField.setText("");
			beforeField.setText("");
			afterField.setText("");

			changesMade = true;
		}
	}

	/**
	 * Save the file back to disk.
	 * <p>
	 * Return TRUE if successful, else FALSE.
	 */
	public boolean save() {
		// save the changes back to the file here //
		if(groupRemoved != null) {
			if(newsubs.removeGroup(groupRemoved)) {
				newsubs.replaceFile();
				subs.reloadprops();
				changesMade = false;
				groupRemoved = null;
			} else {
				error("An error occurred while saving, changes not saved.");
				return(false);
			}
		} else if(groupAdded) {
			// make sure we have files //
			if(files == null) {
				error("No files exist in this group, changes not saved.");
				return(false);
			}
			if(currentsubs.size() < 1) {
				error("No string substitutions defined for this group, changes not saved.");
				return(false);
			}
			if(newsubs.addGroup(groups[groups.length - 1], files, currentsubs, stringsubs)) {
				newsubs.replaceFile();
				subs.reloadprops();
				changesMade = false;
				groupAdded = false;
				return(true);
			} else {
				error("An error occurred while saving, changes not saved.");
				return(false);
			}
		} else {
			if(newsubs.writeBoth(currentgroup, files, currentsubs, stringsubs)) {
				newsubs.replaceFile();
				subs.reloadprops();
				changesMade = false;
			} else {
				error("An error occurred while saving, changes not saved.");
				return(false);
			}
		}
		return(true);
	}

	/**
	 * Selected a var in the full list and move to the current list.
	 */
	public void moveup() {
		Object tmpObj = fullvarList.getSelectedValue();
		if (tmpObj != null) {
			int index = availablesubs.indexOf(tmpObj);
			currentsubs.add(availablesubs.remove(index));
			changesMade = true;

			loadList();
			varList.setSelectedValue(tmpObj, true);
		} else {
			error("You must select a variable from the Available List before moving it to the Current List");
		}
	}

	/**
	 * Select a var in the current list and move to the full list.
	 */
	public void movedown() {
		Object tmpObj = varList.getSelectedValue();
		if (tmpObj != null) {
			int index = currentsubs.indexOf(tmpObj);
			availablesubs.add(currentsubs.remove(index));
			changesMade = true;

			loadList();
			fullvarList.setSelectedValue(tmpObj, true);
		} else {
			error("You must select a variable from the Current List before moving it to the Available List");
		}
	}

}
