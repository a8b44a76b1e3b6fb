package com.bea.plateng.gpr.view.console;

import com.bea.plateng.common.comdev.Tree;
import com.bea.plateng.common.comdev.TreeAttrHelper;
import com.bea.plateng.common.ui.console.TreePrintVisitor;
import com.bea.plateng.common.util.ResourceBundleManager;
import com.bea.plateng.gpr.model.BEAHomeTarget;
import com.bea.plateng.gpr.model.GPRConstants;
import com.bea.plateng.gpr.model.GPRData;

public class ComponentTreePrintVisitor extends TreePrintVisitor
{
    private BEAHomeTarget _target;
    private String _disabled;

    /**
     * The disabled-row label is looked up once from the "comdev" bundle: UNINSTALL mode gets the
     * notInstalled text, every other mode the installed text.
     */
    public ComponentTreePrintVisitor(BEAHomeTarget target)
    {
        _target = target;
        if ( target.getMode() == BEAHomeTarget.Mode.UNINSTALL )
        {
            _disabled = ResourceBundleManager.getString( "comdev",
                                                         "ComponentSelection.notInstalled" );
        }
        else
        {
            _disabled = ResourceBundleManager.getString( "comdev",
                                                         "ComponentSelection.installed" );
        }
    }

    /**
     * Returns the component's name for the specified Tree.
     */
    public String getName(Tree currTree)
    {
        StringBuffer   sb = new StringBuffer();
        // Every tree key must be a GPRData, or this cast throws ClassCastException.
        GPRData        d = (GPRData)currTree.getKey();

	    // MAINTENANCE_TYPE rows show "Release " plus the target's version instead of the data's own string.
	    if ( d.getType() == GPRConstants.MAINTENANCE_TYPE )
	    {
	        sb.append( "Release " );
	        sb.append( _target.getVersion() );
	    }
        else
        {
            sb.append( d );
        }

	    boolean       disabled = TreeAttrHelper.isDisabled( _currTree );
	    boolean       selectable = TreeAttrHelper.isSelectable( _currTree );
        boolean       selected = TreeAttrHelper.isSelected( _currTree );

	    // A disabled row shows only the bracketed label, never the indices, even if also
	    // selectable.
	    if ( disabled )
	    {
	        sb.append( " [" ).append( _disabled ).append( "] " );
	    }
        else if ( selectable )
	    {
	        sb.append( getIndicesString() );
	    }

	    if ( selected )
        {
            // Selected rows end with char 251 when special characters are enabled, otherwise 'x'.
            sb.append( isUseSpecialChar() ? (char)251 : 'x' );
        }

        return sb.toString();
    }
}
