/*
 * Binds a list of ad entries to grid cells. It inflates the layout passed as the resource id and
 * fills one icon and one title per cell. Icons load through the shared Volley ImageLoader from
 * AppController, which caches decoded bitmaps by URL.
 */
package music.folder.ets.player.MitUtils.AdsGridServiceUtils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;

import music.folder.ets.player.R;

public class AdsGridAdapter extends ArrayAdapter<AdsItem>
{
    Context context;
    ArrayList<AdsItem> items = new ArrayList<AdsItem>();
    private int layoutResId;

    /**
     * The same list goes to ArrayAdapter and is kept here, and getView reads from this field, so
     * both see the same entries.
     */
    public AdsGridAdapter(Context context, int textViewResourceId, ArrayList<AdsItem> items)
    {
        super(context, textViewResourceId, items);
        layoutResId = textViewResourceId;
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View row = convertView;
        ViewHolder holder = null;

        if (row == null)
        {
            // The context is cast, so the adapter must be built with an Activity context or this
            // throws ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResId, parent, false);
            holder = new ViewHolder();

            holder.image = row.findViewById(R.id.appicon);
            holder.appName = row.findViewById(R.id.txt_grid_appname);
            // A TextView with marquee ellipsizing scrolls only while selected.
            holder.appName.setSelected(true);

            // Reused rows carry their holder in the tag, so later calls skip the findViewById
            // lookups.
            row.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) row.getTag();
        }

        AdsItem item = items.get(position);
        ImageLoader imageLoader = AppController.getInstance().getImageLoader();
        Log.e("TAG", "url" + item.getIcon());
        // NetworkImageView drops the earlier load when a reused row gets a new URL, so a recycled
        // cell does not keep the old icon.
        holder.image.setImageUrl(item.getIcon(), imageLoader);
        holder.appName.setText(item.getName());

        return row;
    }

    private class ViewHolder
    {
        NetworkImageView image;
        TextView appName;
    }

}
