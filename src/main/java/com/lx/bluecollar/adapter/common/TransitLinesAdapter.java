/*
 * Pages TransitRouteLine results from the Baidu map search in a ViewPager. instantiateItem
 * inflates item_transit_line, writes a summary from the line's duration and distance through the
 * transit_line_summary format string and joins every step's instructions one per line. It then
 * adds the page to the container and returns the page view itself as the page key, which
 * isViewFromObject and destroyItem both rely on.
 */
package com.lx.bluecollar.adapter.common;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.lx.bluecollar.R;

import java.util.List;
import java.util.Locale;

/**
 * The transit routes of the route map, one page each: its duration and distance, then its steps.
 */
public class TransitLinesAdapter extends PagerAdapter {
    private final Context context;
    private final List<TransitRouteLine> lines;

    public TransitLinesAdapter(Context context, List<TransitRouteLine> lines) {
        this.context = context;
        this.lines = lines;
    }

    @Override
    public int getCount() {
        return lines.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because the key that instantiateItem returns is the very
        // view it added.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TransitRouteLine line = lines.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_transit_line, container, false);
        ((TextView) view.findViewById(R.id.item_transit_line_summary_tv)).setText(
                context.getString(R.string.transit_line_summary, formatDuration(line.getDuration()), formatDistance(line.getDistance())));
        StringBuilder steps = new StringBuilder();
        for (RouteStep step : line.getAllStep()) {
            // A newline goes only before the second and later steps, so three steps give three
            // lines with no blank line in front.
            steps.append(steps.length() == 0 ? "" : "\n").append(step.getInstructions());
        }
        ((TextView) view.findViewById(R.id.item_transit_line_steps_tv)).setText(steps);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /** Metres as "850米" or "4.2公里". */
    private static String formatDistance(int metres) {
        // Below 1000 the whole number of metres is kept, so 850 gives "850米". From 1000 up it is
        // kilometres with one decimal, so 4230 gives "4.2公里". Locale.CHINA keeps the point as the
        // decimal separator.
        return metres < 1000 ? metres + "米" : String.format(Locale.CHINA, "%.1f公里", metres / 1000.0);
    }

    /** Seconds as "25分钟" or "1小时5分钟" (whole minutes, rounded up). */
    private static String formatDuration(int seconds) {
        // Adding 59 rounds up to whole minutes: 61 s gives 2 minutes, and 3900 s gives 65 minutes,
        // shown as "1小时5分钟". Exactly 3600 s shows "1小时0分钟" and 0 s shows "0分钟".
        int minutes = (seconds + 59) / 60;
        return minutes < 60 ? minutes + "分钟" : minutes / 60 + "小时" + minutes % 60 + "分钟";
    }
}
