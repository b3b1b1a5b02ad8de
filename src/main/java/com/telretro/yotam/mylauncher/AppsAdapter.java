/*
 * Grid adapter that builds one cell for each AppsView.Package in the array it is given, leaving
 * out this launcher's own package. A cell uses one of two layouts chosen by the package's Tag, and
 * cells are inflated fresh on every call.
 */
package com.telretro.yotam.mylauncher;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

public class AppsAdapter extends BaseAdapter {
    Context mContext;
    AppsView.Package[] PacksForAdaptor;
    View view;

    public AppsAdapter(Context c, AppsView.Package[] Packages ){
        mContext=c;
        PacksForAdaptor=Packages;
    }
    @Override
    public int getCount() {
        return PacksForAdaptor.length;
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values; the listeners index the shared array by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // This launcher's own package gets an empty plain View instead of an app cell.
        if(!Objects.equals( PacksForAdaptor[position].PackageName,"com.telretro.yotam.mylauncher")) {

            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Only Tag "set" gets the visible layout. Any other tag, including null, gets the
            // hidden layout with visibility GONE.
            if (Objects.equals(PacksForAdaptor[position].Tag, "set")) {
                // convertView is always replaced and never reused, so each call inflates a new
                // cell and holder.
                convertView = inflater.inflate(R.layout.draw_item, null);
            } else {
                convertView = inflater.inflate(R.layout.draw_item_gone, null);
                convertView.setVisibility(View.GONE);
            }

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.Text = (TextView) convertView.findViewById(R.id.IconText);
            viewHolder.Icon = (ImageView) convertView.findViewById(R.id.IconImage);
            convertView.setTag(viewHolder);

            viewHolder.Text.setText(PacksForAdaptor[position].Label);
            viewHolder.Icon.setImageDrawable(PacksForAdaptor[position].icon);

        } else {
            convertView = new View(mContext);
        }
        return convertView;

    }

    static class ViewHolder {
        TextView Text;
        ImageView Icon;
    }

}
