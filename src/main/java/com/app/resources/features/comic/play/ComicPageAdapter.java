/*
 * Feeds a RecyclerView one page per image URL. Each row inflates the comic page layout. On bind,
 * the shared image loader fetches that position's URL into the row's ComicImageView, and a
 * gradient placeholder shows until the image arrives. The URL list is the adapter's only data, so
 * the item count is its size. replaceImageUrls either appends to the list or swaps it out, then
 * tells the RecyclerView to refresh.
 */
package com.app.resources.features.comic.play;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.app.resources.R;
import com.app.resources.features.shared.recycler.ClickListener;
import com.dralaNia.data.ImageLoader;
import com.dralaNia.data.ImageLoaders;

import java.util.ArrayList;

/**
 * Comic play photo view adapter
 */
public class ComicPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    protected final ImageLoader imageLoader;
    private ClickListener<Bitmap> imageCallback;

    private ArrayList<String> imageUrls;

    public ComicPageAdapter(Context context, ClickListener<Bitmap> imageCallback) {
        this.context = context;
        this.imageLoader = ImageLoaders.get(context);
        this.imageCallback = imageCallback;
        imageUrls = new ArrayList<>();
    }

    /**
     * The given list becomes the backing storage itself, so later replaceImageUrls calls clear and
     * extend the caller's own list object.
     */
    public ComicPageAdapter(Context context,
                            ArrayList<String> imageUrls, ClickListener<Bitmap> imageCallback) {
        this.context = context;
        this.imageLoader = ImageLoaders.get(context);
        this.imageCallback = imageCallback;
        this.imageUrls = imageUrls;
    }

    public class PageViewHolder extends RecyclerView.ViewHolder {
        public ComicImageView imageView;

        public final View rootView;

        public PageViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.imageView = itemView.findViewById(R.id.comic_imageview);
        }
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String currentUrl = imageUrls.get(position);
        // The cast holds because onCreateViewHolder only ever creates PageViewHolder instances.
        imageLoader.load(currentUrl)
                .placeholder(R.drawable.bg_blender_gradient_270)
                .into(((PageViewHolder) holder).imageView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_comic_play, parent, false);
        return new PageViewHolder(view);
    }

    /**
     * With replace true, the old rows are cleared and reported as removed first; for example, 5
     * old URLs and 3 new ones give a removal of range 0 to 5, then a list of 3. With replace
     * false, the new URLs go after the existing ones. Returns the adapter's own list, not a copy.
     */
    public ArrayList<String> replaceImageUrls(ArrayList<String> imageUrls, boolean replace) {
        if (replace) {
            int lastSize = this.imageUrls.size();
            this.imageUrls.clear();
            notifyItemRangeRemoved(0, lastSize);
        }
        this.imageUrls.addAll(imageUrls);
        notifyDataSetChanged();
        return this.imageUrls;
    }
}
