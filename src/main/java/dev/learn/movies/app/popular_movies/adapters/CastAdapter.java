/*
 * Shows a list of cast members, each with a portrait, the person's name and the character played.
 * setCast swaps in the whole list and redraws every row. onCreateViewHolder and onBindViewHolder
 * forward to createCastHolder and bindCastHolder, which inflate a row and then fill it from the
 * list entry at that position. The portrait size comes from the screen dimensions captured once in
 * the constructor, so every row gets the same box in either orientation.
 */
package dev.learn.movies.app.popular_movies.adapters;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import dev.learn.movies.app.popular_movies.utils.ImageLoader;
import dev.learn.movies.app.popular_movies.utils.ImageUrls;
import dev.learn.movies.app.popular_movies.model.credits.CastMember;
import dev.learn.movies.app.popularmovies_udacity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter implementation that provides a {@link RecyclerView.ViewHolder} implementation
 * to load cast member portrait,alongside name and role.
 */
public class CastAdapter extends RecyclerView.Adapter {

    private final ItemClickListener listener;
    private List<CastMember> cast = new ArrayList<>();
    /**
     * Screen sides sorted by length, so the portrait box is the same in portrait and landscape; a
     * 1080 by 1920 screen gives 1080 and 1920.
     */
    private final int shortSide, longSide;

    public CastAdapter(Activity activity, ItemClickListener listener) {
        this.listener = listener;
        // The first two entries are taken as the screen's two sides; which one is width and which
        // is height does not matter because of the min and max below.
        int[] size = ImageLoader.screenSize(activity);
        shortSide = Math.min(size[0], size[1]);
        longSide = Math.max(size[0], size[1]);
    }

    public CastViewHolder createCastHolder(ViewGroup parent, int viewType) {

        Context context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(context);

        View root = inflater.inflate(R.layout.item_film_cast,
                parent, false);

        return new CastViewHolder(root);
    }

    public void bindCastHolder(CastViewHolder holder, int position) {
        holder.bind(position);
    }

    /**
     * The list is kept by reference and must not be null, since getItemCount calls size on it;
     * every row is rebound after the swap.
     */
    public void setCast(List<CastMember> cast) {
        this.cast = cast;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return cast.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        bindCastHolder((CastViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createCastHolder(parent, viewType);
    }

    class CastViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView, characterView;
        private final ImageView photo;

        public CastViewHolder(View root) {
            super(root);

            nameView = root.findViewById(R.id.text_view_cast_name);
            characterView = root.findViewById(R.id.text_view_character_name);
            photo = root.findViewById(R.id.image_view_cast_photo);

            setPhotoSize();
        }

        private void setPhotoSize() {
            // Width is a third of the short side and height is the long side divided by 3.15, so
            // 1080 by 1920 gives 360 by 609 pixels after truncation.
            int width = shortSide / 3;
            int height = (int) (longSide / 3.15);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
            photo.setLayoutParams(params);
        }

        public void bind(int position) {
            // Positions come from RecyclerView and stay below getItemCount; a null entry leaves
            // the holder showing whatever it last bound.
            CastMember member = cast.get(position);

            if (member != null) {

                String photoPath = member.getProfilePath();
                String role = member.getCharacter();
                String name = member.getName();

                Uri link = ImageUrls.buildUrl(photoPath, "w342");
                ImageLoader.load(photo, link);

                // Empty or missing names and roles are set too, so a recycled holder shows none of
                // the previous member's text.
                nameView.setText(name);
                characterView.setText(role);
            }
        }

    }
}
