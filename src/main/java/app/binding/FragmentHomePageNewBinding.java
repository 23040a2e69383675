/*
 * Specialises HomePageBinding for fragment_home_page_new. The constructor passes the background,
 * header, logos, tile lists, collapsible group and logo guideline up to the base, and this class
 * adds only the id map and the dirty-flag cycle. Nothing is bound: onFieldChange() returns false,
 * invalidateAll() sets the flag to 0x1 and requests a rebind, and executeBindings() resets it to
 * 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.talderix.gooutdoors.R;

/**
 * fragment_home_page_new's binding, built by DataBinderMapperImpl. No bound variables.
 */
public final class FragmentHomePageNewBinding extends HomePageBinding {

    // View ids mapped to their index in the bound views
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_background, 1);
        sViewsWithIds.put(R.id.header_view, 2);
        sViewsWithIds.put(R.id.logo, 3);
        sViewsWithIds.put(R.id.tile_list, 4);
        sViewsWithIds.put(R.id.collapsible_group, 5);
        sViewsWithIds.put(R.id.collapsible_logo, 6);
        sViewsWithIds.put(R.id.collapsible_tile_list, 7);
        sViewsWithIds.put(R.id.logo_guideline, 8);
    }

    public long mDirtyFlags;

    /**
     * The parameter order differs from sViewsWithIds, which starts with page_background at 1.
     * tileList and collapsibleTileList are both RecyclerViews, and logo and collapsibleLogo are
     * both ImageViews, so a swap within either pair would still compile.
     */
    public FragmentHomePageNewBinding(Object bindingComponent, View root, Group collapsibleGroup, Guideline logoGuideline, ImageView pageBackground,
            NestedScrollView headerView, RecyclerView tileList, RecyclerView collapsibleTileList, ImageView logo, ImageView collapsibleLogo) {
        super(bindingComponent, root, collapsibleGroup, logoGuideline, pageBackground, headerView, tileList, collapsibleTileList, logo, collapsibleLogo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
