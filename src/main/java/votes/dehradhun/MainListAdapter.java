/*
 * Supplies the eight home grid tiles, each keyed by a string resource id that serves as its label,
 * its view type and its click value. onBindViewHolder sets the label and picks an icon whose
 * variant depends on the alternateLook flag fixed at construction. Clicks go to an optional
 * ItemClickListener with that resource id. Each time a tile attaches to the window, its icon is
 * hidden and then grown upward with an overshoot after 500 ms. Detaching removes the click
 * listener, stops the animation and makes the icon visible again.
 */
package votes.dehradhun;

import android.graphics.Color;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

public class MainListAdapter extends RecyclerView.Adapter<MainListAdapter.CustomViewHolder> {
    /**
     * Tile order on the grid; index is the adapter position, value is the tile's string resource
     * id.
     */
    private int[] idPosition;

    private boolean alternateLook = false;

    MainListAdapter ( boolean alternateLook ){

        this.alternateLook  =  alternateLook;

        idPosition = new int[8];

        idPosition[0] = R.string.voter_list_text;
        idPosition[1] = R.string.polling_station_text;
        idPosition[2] = R.string.call_text;
        idPosition[3] = R.string.candidate_text;
        idPosition[4] = R.string.amf_text;
        idPosition[5] = R.string.tutorial_text;
        idPosition[6] = R.string.moa_text;
        idPosition[7] = R.string.gallery;

    }

    /**
     * Scales Y from 0.1 to 1 and leaves X unchanged, with the pivot at the bottom edge (relative
     * 1.0), so the icon rises from its base. Overshoot tension 2.0 carries it briefly past full
     * size before it settles, over 500 ms.
     */
    static void animateView ( CustomViewHolder holder ){
        Animation s = new ScaleAnimation(1.0f , 1.0f , 0.1f , 1.0f , Animation.RELATIVE_TO_SELF , 0.0f , Animation.RELATIVE_TO_SELF , 1.0f );
        s.setInterpolator(new OvershootInterpolator(2.0f));
        s.setDuration(500);
        holder.image.setVisibility(View.VISIBLE);
        holder.image.startAnimation(s);
    }

    @Override
    public int getItemCount() {
        return idPosition.length;
    }


    @Override
    public int getItemViewType(int position) {
        // Returning the resource id gives every tile its own view type, so RecyclerView only
        // reuses a holder for the same tile.
        return idPosition[position];
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        holder.textView.setText(idPosition[position]);
        // The launcher icon is the fallback for an id with no case below; candidate_text uses its
        // v2 drawable in both looks.
        int resId = R.mipmap.ic_launcher;
        switch (getItemViewType(position)) {
            case R.string.amf_text:  resId = alternateLook ? R.drawable.amf : R.drawable.amf_v2 ; break;
            case R.string.call_text:  resId = alternateLook ? R.drawable.call:  R.drawable.call_v2 ;break;
            case R.string.candidate_text: resId = R.drawable.candidate_v2 ; break;
            case R.string.gallery:  resId = alternateLook ? R.drawable.gallery : R.drawable.gallery_v2 ;break;
            case R.string.moa_text:  resId = alternateLook ? R.drawable.moa : R.drawable.moa_v2 ;break;
            case R.string.polling_station_text:  resId = alternateLook ? R.drawable.polling_station : R.drawable.polling_station_v2 ;break;
            case R.string.tutorial_text:   resId = alternateLook ? R.drawable.tuotrials : R.drawable.tuotrials_v2 ;break;
            case R.string.voter_list_text:   resId = alternateLook? R.drawable.voter_list : R.drawable.voter_list_v2 ;break;
        }

        holder.image .setImageDrawable(ResourcesCompat.getDrawable(holder.image.getResources() , resId , null));

        // This listener captures the bound position. onViewAttachedToWindow replaces it with one
        // that reads getAdapterPosition when clicked.
        holder.card.setOnClickListener( v -> onTileClick(position, v));


    }

    void onTileClick(int position, View v) {
        if(itemClickListener != null){
            // Passes the resource id rather than the position, so the listener dispatches on the
            // tile's meaning.
            itemClickListener.onCardClick( getItemViewType(position));
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_tile , parent , false);
        return new CustomViewHolder(v);
    }

    @Override
    public void onViewAttachedToWindow(CustomViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The icon stays hidden until animateView makes it visible, so it never shows at full size
        // before growing.
        holder.image.setVisibility(View.INVISIBLE);
        // A holder reattached from the cache is not bound again, so the listener that
        // onViewDetachedFromWindow cleared is set again here.
        holder.card.setOnClickListener( v -> onTileClick(holder.getAdapterPosition(), v));
            holder.image.postDelayed(() -> {
                animateView(holder);
            }, 500);

    }

    @Override
    public void onViewDetachedFromWindow(CustomViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Removing the listener keeps a detached tile from reacting to clicks.
        holder.card.setOnClickListener(null);
        holder.image.clearAnimation();
        // Restores visibility in case the delayed animation had not yet started when the tile left
        // the window.
        holder.image.setVisibility(View.VISIBLE);
    }

    /**
     * Null until setItemClickListener is called; onTileClick ignores clicks while it is null.
     */
    private ItemClickListener  itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    interface ItemClickListener {
        void onCardClick(int id);
    }

    /**
     * An inner, non-static class so the constructor can read the adapter's alternateLook.
     */
    class CustomViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView textView;
        CardView card;

        CustomViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.main_tile_image);
            textView = itemView.findViewById(R.id.main_tile_text);
            card = itemView.findViewById(R.id.main_tile);

            if(!alternateLook){
                // Only in the default look, which uses the v2 icons. Color.alpha(0) evaluates to
                // 0, so the filter colour passed is the int 0.
                image.setColorFilter(Color.alpha(0));
            }
        }

    }
}
