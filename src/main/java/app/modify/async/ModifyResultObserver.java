/*
 * Handles ModifyActivity's activity results and LiveData updates in one class, where kind picks
 * the branch. As a result callback, kind 0 appends returned pages, kind 1 applies a crop path pair
 * and any other kind replaces all pages. Each of these acts only on RESULT_OK with non-null data
 * and extras. As an observer, kinds 3 to 6 update the title, page indicator, progress state and
 * crop image. Any other kind rebinds the current pager item.
 */
package app.modify.async;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import solmenia.app.scannerpdf.ui.modify.ModifyActivity;
import model.Page;

import java.util.ArrayList;

/**
 * Shared activity-result callback and observer for ModifyActivity; {@code kind} selects
 * which result or observed value this instance handles.
 */
public final class ModifyResultObserver implements ActivityResultCallback, Observer {
    /**
     * Fixed at construction, so one instance serves one result or observed value. The two switch
     * statements read the same number differently.
     */
    public final int kind;
    public final ModifyActivity activity;

    public ModifyResultObserver(ModifyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        switch (kind) {
            case 0 -> {
                // Append the returned pages and show the first of them.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        ArrayList pages = data.getParcelableArrayListExtra("pages");
                        if (pages != null) {
                            activity.pagerAdapter.addPages(pages);
                            // The target index is the view model's page count minus the number
                            // returned. For example, a count of 5 with 2 returned gives index 3,
                            // the first returned page when they sit at the end of that list.
                            activity.binding.pager.setCurrentItem(activity.getViewModel().getPages().size() - pages.size());
                        }
                    }
                }
            }
            case 1 -> {
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        String originalPath = data.getStringExtra("originalPath");
                        if (originalPath != null) {
                            String cropPath = data.getStringExtra("cropPath");
                            if (cropPath != null) {
                                // Both extras must be present. The filtered path is passed as
                                // null, unlike the kind 6 observer, which passes the page's
                                // filteredPath.
                                activity.setCropImage(originalPath, cropPath, null);
                            }
                        }
                    }
                }
            }
            default -> {
                // Replace all pages with the returned ones.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Intent data = activityResult.getData();
                    if (data != null) {
                        ArrayList pages = data.getParcelableArrayListExtra("pages");
                        if (pages != null) {
                            // Adapter and view model now share one list object, so later changes
                            // through either are seen by both. notifyDataSetChanged then rebinds
                            // every item.
                            activity.pagerAdapter.pages = activity.getViewModel().pages = pages;
                            activity.pagerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 3 -> activity.binding.titleView.setText((String) value);
            case 4 -> activity.binding.indicatorView.setText((String) value);
            case 5 -> {
                // While true, the progress bar shows and the scroll view is disabled; false
                // reverses both. A non-Boolean value throws ClassCastException.
                if ((Boolean) value) {
                    activity.binding.progressBar.setVisibility(View.VISIBLE);
                    activity.binding.scrollView.setEnabled(false);
                } else {
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.binding.scrollView.setEnabled(true);
                }
            }
            case 6 -> {
                Page page = (Page) value;
                activity.setCropImage(page.originalPath, page.cropPath, page.filteredPath);
            }
            default -> {
                // Only true rebinds the item at the pager's current index; false is ignored.
                if ((Boolean) value) {
                    RecyclerView.Adapter adapter = activity.pagerAdapter;
                    adapter.notifyItemChanged(activity.binding.pager.getCurrentItem());
                }
            }
        }
    }
}
