/*
 * Keeps the expert page's toolbar and edit controls in step with the selected ViewPager tab. Tab 0
 * shows the nav layout and hides the delete controls. Tabs 1 and 2 hide nav and progress and, only
 * for the page owner with a positive video or hotspot count, show the title line and either the
 * delete entry button or the delete bar. The activity has one set of delete, cancel, confirm and
 * delete-all views shared by both tabs, so each selection rebinds their click listeners to that
 * tab's fragment. Fragments are found by index in the fragment manager's list, 1 for videos and 2
 * for hotspots, with instanceof checks before casting.
 */
package com.landemex.android.ExpertPage.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.landemex.android.Utils.GsonBean.ExpertDetailNewBean;
import com.landemex.android.Utils.Utility.AppUtils;

import app.expert.page.ExpertHotFragment;
import app.expert.page.ExpertVideoFragment;
import app.widget.dialog.DialogActionListener;
import app.widget.dialog.DialogButtonListener;
import app.widget.dialog.DialogHelper;

class ExpertPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Gives access to the activity's views, ViewPager, keywordCount and fragment manager through
     * holder.activity.
     */
    final ExpertDetailObserver holder;
    /**
     * Supplies the owner flag and the video and hotspot counts that decide whether edit controls
     * appear.
     */
    final ExpertDetailNewBean bean;

    ExpertPageChangeListener(ExpertDetailObserver holder, ExpertDetailNewBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    /**
     * Only the final page selection is acted on; scroll state and offsets are ignored.
     */
    @Override public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                holder.activity.navLayout.setVisibility(View.VISIBLE);
                // The progress bar is made visible again only while its progress is below 90, so
                // at 90 or more it stays hidden on returning to this tab.
                if (holder.activity.progressBar.getProgress() < 90) {
                    holder.activity.progressBar.setVisibility(View.VISIBLE);
                }
                holder.activity.deleteButtonLayout.setVisibility(View.GONE);
                holder.activity.deleteLayout.setVisibility(View.GONE);
                holder.activity.titleLine.setVisibility(View.GONE);
                // Selecting tab 0 calls exitEditMode on whichever of the video and hotspot
                // fragments is present.
                if (!holder.activity.getSupportFragmentManager().getFragments().isEmpty()
                        && holder.activity.getSupportFragmentManager().getFragments().get(1) instanceof ExpertVideoFragment) {
                    ((ExpertVideoFragment)holder.activity.getSupportFragmentManager().getFragments().get(1)).exitEditMode();
                }
                if (holder.activity.getSupportFragmentManager().getFragments().size() > 2
                        && holder.activity.getSupportFragmentManager().getFragments().get(2) instanceof ExpertHotFragment) {
                    ((ExpertHotFragment) holder.activity.getSupportFragmentManager().getFragments().get(2)).exitEditMode();
                }
                break;
            case 1:
                // Edit controls need both ownership and at least one video; a count of 0 falls to
                // the else branch, which hides them.
                if (bean.getData().isIsOwner() && AppUtils.parseInt(bean.getData().getVideoNum()) > 0) {
                    holder.activity.titleLine.setVisibility(View.VISIBLE);
                    // keywordCount of 0 shows the delete entry button; any other value shows the
                    // delete bar directly.
                    if (holder.activity.keywordCount == 0) {
                        holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.activity.deleteLayout.setVisibility(View.VISIBLE);
                    }
                    if (!holder.activity.getSupportFragmentManager().getFragments().isEmpty()
                            && holder.activity.getSupportFragmentManager().getFragments().get(1) instanceof ExpertVideoFragment) {
                        // This instance is captured by the lambdas below and stays in use until
                        // tab 1 is selected again and they are rebound.
                        ExpertVideoFragment videoFragment = (ExpertVideoFragment) holder.activity.getSupportFragmentManager().getFragments().get(1);
                        videoFragment.exitEditMode();
                        // The currentItem checks keep these listeners, which stay bound after
                        // leaving the tab, from acting on the video fragment unless tab 1 is
                        // showing.
                        holder.activity.deleteButtonLayout.setOnClickListener(v -> {
                            holder.activity.deleteButtonLayout.setVisibility(View.GONE);
                            holder.activity.deleteLayout.setVisibility(View.VISIBLE);
                            if (holder.activity.viewPager.getCurrentItem() == 1) {
                                videoFragment.enterEditMode();
                            }
                        });
                        holder.activity.cancelLayout.setOnClickListener(v -> {
                            holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                            holder.activity.deleteLayout.setVisibility(View.GONE);
                            if (holder.activity.viewPager.getCurrentItem() == 1) {
                                videoFragment.exitEditMode();
                            }
                        });
                        // Deleting the selected videos waits for confirmation, and afterwards the
                        // controls go back to the entry-button state.
                        holder.activity.doDeleteLayout.setOnClickListener(v -> {
                            if (holder.activity.viewPager.getCurrentItem() == 1) {
                                new DialogHelper.Builder(holder.activity)
                                        .setMessage("确定删除？")
                                        .setPositiveButton("确定", (DialogActionListener) dialog -> {
                                            videoFragment.deleteSelected();
                                            holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                                            holder.activity.deleteLayout.setVisibility(View.GONE);
                                        })
                                        .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                        .create()
                                        .show();
                            }
                        });
                        // The select-all view asks for confirmation and then clears all videos
                        // rather than selecting them.
                        holder.activity.selectAllLayout.setOnClickListener(v -> {
                            if (holder.activity.viewPager.getCurrentItem() == 1) {
                                new DialogHelper.Builder(holder.activity)
                                        .setMessage("确定删除全部？")
                                        .setPositiveButton("确定", (DialogActionListener) dialog -> {
                                            videoFragment.clearVideos();
                                            holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                                            holder.activity.deleteLayout.setVisibility(View.GONE);
                                        })
                                        .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                        .create()
                                        .show();
                            }
                        });
                    }
                    // Runs after the keywordCount choice above, so when the hotspot fragment is
                    // present the entry button is shown and the delete bar hidden whatever
                    // keywordCount is.
                    if (!holder.activity.getSupportFragmentManager().getFragments().isEmpty()
                            && holder.activity.getSupportFragmentManager().getFragments().get(2) instanceof ExpertHotFragment) {
                        ((ExpertHotFragment)holder.activity.getSupportFragmentManager().getFragments().get(2)).exitEditMode();
                        holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                        holder.activity.deleteLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.activity.deleteButtonLayout.setVisibility(View.GONE);
                    holder.activity.deleteLayout.setVisibility(View.GONE);
                    holder.activity.titleLine.setVisibility(View.GONE);
                }
                // Tabs 1 and 2 hide navigation and progress whether or not edit controls are
                // shown.
                holder.activity.navLayout.setVisibility(View.GONE);
                holder.activity.progressBar.setVisibility(View.GONE);
                break;
            case 2:
                // Same gating as tab 1, but on the hotspot count.
                if (bean.getData().isIsOwner() && AppUtils.parseInt(bean.getData().getHotspotNum()) > 0) {
                    holder.activity.titleLine.setVisibility(View.VISIBLE);
                    if (holder.activity.keywordCount == 0) {
                        holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.activity.deleteLayout.setVisibility(View.VISIBLE);
                    }
                    if (!holder.activity.getSupportFragmentManager().getFragments().isEmpty()
                            && holder.activity.getSupportFragmentManager().getFragments().get(2) instanceof ExpertHotFragment) {
                        ExpertHotFragment hotFragment = (ExpertHotFragment) holder.activity.getSupportFragmentManager().getFragments().get(2);
                        // Here the hotspot fragment's selection is cleared, whereas tab 1 calls
                        // exitEditMode on the video fragment.
                        hotFragment.clearSelection();
                        // Rebinding replaces the video listeners set when tab 1 was selected,
                        // because each view holds only one click listener.
                        holder.activity.deleteButtonLayout.setOnClickListener(v -> {
                            holder.activity.deleteButtonLayout.setVisibility(View.GONE);
                            holder.activity.deleteLayout.setVisibility(View.VISIBLE);
                            if (holder.activity.viewPager.getCurrentItem() == 2) {
                                hotFragment.enterEditMode();
                            }
                        });
                        holder.activity.cancelLayout.setOnClickListener(v -> {
                            holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                            holder.activity.deleteLayout.setVisibility(View.GONE);
                            if (holder.activity.viewPager.getCurrentItem() == 2) {
                                hotFragment.exitEditMode();
                            }
                        });
                        // Confirmed deletion removes the selected hotspots and resets the controls
                        // to the entry-button state.
                        holder.activity.doDeleteLayout.setOnClickListener(v -> {
                            if (holder.activity.viewPager.getCurrentItem()==2) {
                                new DialogHelper.Builder(holder.activity)
                                        .setMessage("确定删除？")
                                        .setPositiveButton("确定", (DialogActionListener) dialog -> {
                                            hotFragment.deleteSelected();
                                            holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                                            holder.activity.deleteLayout.setVisibility(View.GONE);
                                        })
                                        .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                        .create()
                                        .show();
                            }
                        });
                        // Confirmation then clearHotspots, mirroring the video tab's delete-all.
                        holder.activity.selectAllLayout.setOnClickListener(v -> {
                            if (holder.activity.viewPager.getCurrentItem() ==2) {
                                new DialogHelper.Builder(holder.activity)
                                        .setMessage("确定删除全部？")
                                        .setPositiveButton("确定", (DialogActionListener) dialog -> {
                                            hotFragment.clearHotspots();
                                            holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                                            holder.activity.deleteLayout.setVisibility(View.GONE);
                                        })
                                        .setNegativeButton("取消", (DialogButtonListener) dialog -> dialog.dismiss())
                                        .create()
                                        .show();
                            }
                        });
                    }
                    // Takes the video fragment out of edit mode and resets the controls to the
                    // entry-button state, overriding the keywordCount choice above when that
                    // fragment exists.
                    if (!holder.activity.getSupportFragmentManager().getFragments().isEmpty()
                            && holder.activity.getSupportFragmentManager().getFragments().get(1) instanceof ExpertVideoFragment) {
                        ((ExpertVideoFragment) holder.activity.getSupportFragmentManager().getFragments().get(1)).exitEditMode();
                        holder.activity.deleteButtonLayout.setVisibility(View.VISIBLE);
                        holder.activity.deleteLayout.setVisibility(View.GONE);
                    }
                } else {
                    holder.activity.deleteButtonLayout.setVisibility(View.GONE);
                    holder.activity.deleteLayout.setVisibility(View.GONE);
                    holder.activity.titleLine.setVisibility(View.GONE);
                }
                holder.activity.navLayout.setVisibility(View.GONE);
                holder.activity.progressBar.setVisibility(View.GONE);
                break;
            // Any other position hides every control and exits edit mode in both fragments,
            // checking the list size before each index lookup.
            default:
                holder.activity.navLayout.setVisibility(View.GONE);
                holder.activity.progressBar.setVisibility(View.GONE);
                holder.activity.deleteButtonLayout.setVisibility(View.GONE);
                holder.activity.deleteLayout.setVisibility(View.GONE);
                holder.activity.titleLine.setVisibility(View.GONE);
                if (holder.activity.getSupportFragmentManager().getFragments().size() > 1
                        && holder.activity.getSupportFragmentManager().getFragments().get(1) instanceof ExpertVideoFragment) {
                    ((ExpertVideoFragment) holder.activity.getSupportFragmentManager().getFragments().get(1)).exitEditMode();
                }
                if (holder.activity.getSupportFragmentManager().getFragments().size() > 2
                        && holder.activity.getSupportFragmentManager().getFragments().get(2) instanceof ExpertHotFragment) {
                    ((ExpertHotFragment) holder.activity.getSupportFragmentManager().getFragments().get(2)).exitEditMode();
                }
        }
    }
}
