package com.bea.cie.gpr.model;

import com.bea.cie.gpr.model.dao.gpr.Include;
import com.bea.cie.gpr.model.dao.gpr.JvmRef;
import com.bea.cie.gpr.model.dao.gpr.JvmType;
import com.bea.cie.gpr.model.dao.reg.Jvm;
import com.bea.cie.gpr.model.dao.reg.ProductAlias;
import com.bea.cie.gpr.model.dao.reg.Registry;
import com.bea.cie.gpr.model.dao.reg.Status;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The JVMs a HomeTarget can use, in four lists: JRockit and other JVMs the product definitions
 * offer for the platform (limited to those the selected products reference, when they reference
 * any), JVMs the home has already (existing), and JVMs the user pointed at (chosen); and which
 * of them is the default.
 */
public class JvmTargetManager
{
    private HomeTarget _target;
    private List _offered;
    private String _platform;
    private String _arch;
    private List _jrockit = new ArrayList();
    private List _other = new ArrayList();
    private List _existing = new ArrayList();
    private List _chosen = new ArrayList();
    private JvmType _defaultType;
    private int _defaultIndex;

    JvmTargetManager(HomeTarget target, List offered, String platform, String arch)
    {
        _target = target;
        _offered = offered;
        build(platform, arch, true);
    }

    public String getPlatform()
    {
        return _platform;
    }

    public String getArch()
    {
        return _arch;
    }

    /**
     * Builds the lists again for a platform and architecture.
     * @param rereadHome whether to list the home's JVMs again
     * @throws RegistryException kept for the callers; the home's registry is read already
     */
    public void refresh(String platform, String arch, boolean rereadHome) throws RegistryException
    {
        build(platform, arch, rereadHome);
    }

    private void build(String platform, String arch, boolean rereadHome)
    {
        _platform = platform;
        _arch = arch;
        _jrockit.clear();
        _other.clear();
        _defaultType = null;
        _defaultIndex = 0;
        List refs = new ArrayList();
        for (Iterator it = _target.getProductTargets().iterator(); it.hasNext(); )
        {
            ProductTarget pt = (ProductTarget)it.next();
            if (pt.isSelected() || _target.getMode() == TargetMode.query)
                refs.addAll(pt.getProduct().getJvmRefs());
        }
        String defaultId = null;
        List refIds = new ArrayList();
        for (int i = 0; i < refs.size(); i++)
        {
            JvmRef ref = (JvmRef)refs.get(i);
            for (Iterator it = ref.getIncludes().iterator(); it.hasNext(); )
            {
                Include inc = (Include)it.next();
                if (inc.matches(platform, arch))
                {
                    refIds.add(ref.getId());
                    if (inc.isDefault() && defaultId == null)
                        defaultId = ref.getId();
                }
            }
        }
        for (int i = 0; i < _offered.size(); i++)
        {
            Jvm jvm = (Jvm)_offered.get(i);
            if (!new Include(jvm.getPlatform(), jvm.getArch(), false).matches(platform, arch))
                continue;
            if (!refs.isEmpty() && !refIds.contains(jvm.getId()))
                continue;
            List list = (jvm.getType() == JvmType.JROCKIT_TYPE) ? _jrockit : _other;
            JvmTarget t = new JvmTarget(jvm, platform, arch, _target.getRegistryHandler().getHome(), false);
            list.add(t);
            if (jvm.getId().equals(defaultId))
            {
                _defaultType = (list == _jrockit) ? JvmType.JROCKIT_TYPE : JvmType.OTHER_TYPE;
                _defaultIndex = list.size() - 1;
            }
        }
        if (rereadHome)
        {
            _existing.clear();
            Registry registry = _target.getRegistryHandler().getRegistry();
            for (Iterator it = registry.getJvms().iterator(); it.hasNext(); )
            {
                Jvm jvm = (Jvm)it.next();
                if (jvm.getStatus() != null && jvm.getStatus().isInstalled()
                    && new Include(jvm.getPlatform(), jvm.getArch(), false).matches(platform, arch))
                    _existing.add(new JvmTarget(jvm, platform, arch, _target.getRegistryHandler().getHome(), true));
            }
        }
        if (_defaultType == null)
        {
            if (!_jrockit.isEmpty())
                _defaultType = JvmType.JROCKIT_TYPE;
            else if (!_other.isEmpty())
                _defaultType = JvmType.OTHER_TYPE;
            else if (!_existing.isEmpty())
                _defaultType = JvmType.EXISTING_TYPE;
        }
        // the default JVM starts selected, as the JDK selection page's defaults have it, so that
        // an install without that page (silent) installs it too
        JvmTarget dflt = getDefaultJvm();
        if (dflt != null)
            dflt.setSelected(true);
    }

    public List getJRockitList()
    {
        return _jrockit;
    }

    public List getOtherList()
    {
        return _other;
    }

    public List getExistingList()
    {
        return _existing;
    }

    public List getChosenList()
    {
        return _chosen;
    }

    /**
     * @return the position of the added JVM in the chosen list
     */
    public int addChosen(JvmTarget target)
    {
        _chosen.add(target);
        return _chosen.size() - 1;
    }

    public int getDefaultIndex()
    {
        return _defaultIndex;
    }

    public void setDefaultIndex(int index)
    {
        _defaultIndex = index;
    }

    /**
     * @return the list the default JVM is in, or null when no JVM is known
     */
    public JvmType getDefaultType()
    {
        return _defaultType;
    }

    public void setDefaultType(JvmType type)
    {
        _defaultType = type;
    }

    private List getList(JvmType type)
    {
        if (type == JvmType.JROCKIT_TYPE)
            return _jrockit;
        if (type == JvmType.OTHER_TYPE)
            return _other;
        if (type == JvmType.EXISTING_TYPE)
            return _existing;
        if (type == JvmType.CHOSEN_TYPE)
            return _chosen;
        return null;
    }

    /**
     * @return the default JVM, or null
     */
    public JvmTarget getDefaultJvm()
    {
        List list = getList(_defaultType);
        return (list != null && _defaultIndex >= 0 && _defaultIndex < list.size())
            ? (JvmTarget)list.get(_defaultIndex) : null;
    }

    /**
     * Puts the selected JVMs into the registry as installed and used by the alias.
     */
    void record(Registry registry, ProductAlias alias)
    {
        List all = new ArrayList();
        all.addAll(_jrockit);
        all.addAll(_other);
        all.addAll(_existing);
        all.addAll(_chosen);
        for (int i = 0; i < all.size(); i++)
        {
            JvmTarget t = (JvmTarget)all.get(i);
            if (!t.isSelected())
                continue;
            Jvm jvm = t.getJvm();
            if (jvm.getStatus() == null || !jvm.getStatus().isInstalled())
                jvm.setStatus(Status.installed);
            if (jvm.getInstallInfo().getInstallDir() == null)
                jvm.getInstallInfo().setInstallDir(t.getJavaHome());
            if (jvm.getPlatform() == null)
                jvm.setPlatform(t.getPlatform());
            if (jvm.getArch() == null)
                jvm.setArch(t.getArch());
            if (!registry.getJvms().contains(jvm))
                registry.getJvms().add(jvm);
            boolean listed = false;
            for (Iterator it = jvm.getDependentProducts().iterator(); it.hasNext(); )
            {
                String[] d = (String[])it.next();
                listed |= d[0].equals(alias.getId()) && d[1].equals(alias.getVersion());
            }
            if (!listed)
                jvm.getDependentProducts().add(new String[] { alias.getId(), alias.getVersion() });
        }
    }
}
