/*
 * Gathers what an uninstall could not remove in six lists (files, in-use files, shortcuts, Windows
 * registry entries, patches and other notes) and renders them as one report through toString. The
 * adders are package-private, so only code in this package fills the log. getInUseFiles returns
 * the live list itself rather than a copy. Lists only grow; nothing here removes entries.
 */
package com.bea.plateng.wizard.installer.uninstall.helpers;

import com.bea.plateng.common.util.ResourceBundleManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UninstallLog
{
    private String _header     = null;
	private ArrayList  _files      = null;
	private ArrayList  _inUseFiles = null;
	private ArrayList  _shortcuts  = null;
	private ArrayList  _winregs    = null;
	private ArrayList  _misc       = null;
	private ArrayList  _patches    = null;

    UninstallLog(String header) {
		_header     = header;
        _files      = new ArrayList();
        _inUseFiles = new ArrayList();
        _shortcuts  = new ArrayList();
        _winregs    = new ArrayList();
		_misc       = new ArrayList();
        _patches    = new ArrayList();
    }

    /**
     * Without a header, the report starts directly with the first non-empty section.
     */
    UninstallLog() {
		_files      = new ArrayList();
        _inUseFiles = new ArrayList();
        _shortcuts  = new ArrayList();
        _winregs    = new ArrayList();
		_misc       = new ArrayList();
        _patches    = new ArrayList();
	}

	void addFile(String file) {
		_files.add(file);
	}

    void addInUseFile(String file) {
		_inUseFiles.add(file);
	}

	public List getInUseFiles()
	{
		return _inUseFiles;
	}

	void addShortcut(String shortcut) {
		_shortcuts.add(shortcut);
	}

    void addWinReg(String reg) {
		_winregs.add(reg);
	}

    void addInfo(String info) {
		_misc.add(info);
	}

	void addPatch(String patch) {
		_patches.add(patch);
	}

	public String toString() {
		// Sections appear in a fixed order: files, in-use files, shortcuts, registry entries,
		// patches, then additional info. A section is written only if its list has entries, as a
		// heading from the "uninstall" resource bundle, one item per line and a blank line after.
		// With no header and all lists empty the report has no text. 700 is only the buffer's
		// starting capacity.
		StringBuffer sb = new StringBuffer(700);

		if(_header != null)
			sb.append(_header).append('\n').append('\n');

		if(_files.size() > 0) {
			sb.append(ResourceBundleManager.getString("uninstall", "UninstallLog.missed.files")).append("\n");
			Iterator it = _files.iterator();
			while(it.hasNext()) {
				sb.append(it.next()).append('\n');
			}
			sb.append('\n');
		}

        if(_inUseFiles.size() > 0) {
			sb.append(ResourceBundleManager.getString("uninstall", "UninstallLog.missed.inUseFiles")).append("\n");
			Iterator it = _inUseFiles.iterator();
			while(it.hasNext()) {
				sb.append(it.next()).append('\n');
			}
			sb.append('\n');
		}

		if(_shortcuts.size() > 0) {
			sb.append(ResourceBundleManager.getString("uninstall", "UninstallLog.missed.shortcuts")).append("\n");
			Iterator it = _shortcuts.iterator();
			while(it.hasNext()) {
				sb.append(it.next()).append('\n');
			}
			sb.append('\n');
		}

        if(_winregs.size() > 0) {
			sb.append(ResourceBundleManager.getString("uninstall", "UninstallLog.missed.winregs")).append("\n");
			Iterator it = _winregs.iterator();
			while(it.hasNext()) {
				sb.append(it.next()).append('\n');
			}
			sb.append('\n');
        }

		if(_patches.size() > 0) {
			sb.append(ResourceBundleManager.getString("uninstall", "UninstallLog.missed.patches")).append("\n");
			Iterator it = _patches.iterator();
			while(it.hasNext()) {
				sb.append(it.next()).append('\n');
			}
			sb.append('\n');
		}

        if(_misc.size() > 0) {
			sb.append(ResourceBundleManager.getString("uninstall", "UninstallLog.additional")).append("\n");
			Iterator it = _misc.iterator();
			while(it.hasNext()) {
				sb.append(it.next()).append('\n');
			}
			sb.append('\n');
		}
		return sb.toString();
	}
}
