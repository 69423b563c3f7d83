/*
 * Wires the five bound view fields of DashboardActivity by id when constructed and clears them on
 * unbind. Each lookup throws if its id is missing in the given view, and the typed lookups also
 * throw on a wrong view class.
 */
package com.valtatix.news;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

public class DashboardActivity_ViewBinding implements Unbinder {
    private DashboardActivity target;

    /**
     * All five fields are required, so a layout without one of these ids fails here, before any
     * activity code uses the views.
     */
    public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
        this.target = target;

        target.progressLayout = Utils.findRequiredView(source, R.id.progressLayout, "field 'progressLayout'");
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of silently nulling the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressLayout = null;
        target.toolbarTitle = null;
        target.mDrawerLayout = null;
        target.navigationView = null;
        target.bottomNavigationView = null;
    }
}
