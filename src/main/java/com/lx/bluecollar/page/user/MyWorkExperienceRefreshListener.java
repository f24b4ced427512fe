/*
 * Refresh callback for the work-experience list that resets the activity's paging to page 1 and
 * asks its presenter to load that page.
 */
package com.lx.bluecollar.page.user;

final class MyWorkExperienceRefreshListener implements com.github.jdsjlzx.a.g_2 {

    final MyWorkExperienceActivity activity;

    @Override
    public final void onRefresh() {

        // The page is stored before it is read back on the next line, so the load always asks for
        // page 1.
        MyWorkExperienceActivity.setCurrentPage(activity,1);
        MyWorkExperienceActivity.getPresenter(activity).loadWorkExperience(MyWorkExperienceActivity.getCurrentPage(activity));
    }

    MyWorkExperienceRefreshListener(MyWorkExperienceActivity activitybridge) {

        super();
        activity = activitybridge;
    }
}
