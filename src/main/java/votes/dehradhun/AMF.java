/*
 * Shows a fixed, scrolling list of six polling-compound facilities, each as a card with an icon, a
 * title and a description. onCreate sets up the toolbar and a vertical RecyclerView backed by
 * CustomAMFAdapter. The adapter builds its data once in its constructor from hard-coded strings
 * and drawable ids. Each card is inflated from amf_card, bound from its AMFData entry, and replays
 * a fade and slide animation whenever it is attached to the window. The alternative look from
 * Settings only changes the background of the content view to dullWhite.
 */
package votes.dehradhun;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AMF extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_amf);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar here only because it was installed as the action
        // bar on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView rv = findViewById(R.id.amf_list);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // Allowed because the six items never change after the adapter is built.
        rv.setHasFixedSize(true);
        CustomAMFAdapter adapter = new CustomAMFAdapter();
        rv.setAdapter(adapter);
        // is alternative look is enabled make the background color of the parent ViewGroup White
        if (Settings.isAlternativeLookEnabled(this)) {
            View parent = findViewById(R.id.content_parent);
            parent.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.dullWhite, null));
        }

    }


    /**
     * An inner, non-static class, so animateView can use AMF.this as the context for loading the
     * slide animation.
     */
    class CustomAMFAdapter extends RecyclerView.Adapter<CustomAMFAdapter.CustomViewHolder> {

        ArrayList<AMFData> amfData;

        CustomAMFAdapter() {

            // The initial capacity matches the six entries added below; trimToSize then drops any
            // spare slots.
            amfData = new ArrayList<>(6);
            amfData.add(new AMFData("Drinking water",
                    "The compound will have water dispenser with clean drinking water.",
                    R.drawable.water));

            amfData.add(new AMFData("Provision for Ramp",
                    "The compound will have adequate facilities for the disabled such as ramp etc.",
                    R.drawable.ramp));

            amfData.add(new AMFData("Lighting",
                    "The compound will be well lit ",
                    R.drawable.light));

            amfData.add(new AMFData("Toilets",
                    "The compound will have clean lavatories",
                    R.drawable.toilet));

            amfData.add(new AMFData("Help-Desk",
                    "There will be a enquiry desk in the compound.",
                    R.drawable.helpdesk));

            amfData.add(new AMFData("Proper Signage",
                    "Compound will have proper signage, marking the exists etc. for the voter's convenience.",
                    R.drawable.sign));

            amfData.trimToSize();
        }

        void animateView(CustomViewHolder holder) {
            //wouldn't get displayed if an animation
            holder.card.setVisibility(View.VISIBLE);

            //simple fade in
            AlphaAnimation anim = new AlphaAnimation(0.3f, 1);
            anim.setDuration(2000);
            // Only the icon fades from 30% to full opacity over two seconds, while the whole card
            // slides in from the left.
            holder.image.setAnimation(anim);
            anim.start();

            //Slide in from side
            holder.card.startAnimation(AnimationUtils.loadAnimation(AMF.this, R.anim.fadein_tranlate_from_left));
        }

        @Override
        public int getItemCount() {
            return amfData.size();
        }

        @Override
        public void onBindViewHolder(CustomViewHolder customViewHolder, int i) {

            // Position i indexes the list in insertion order, so the first card is Drinking water
            // and the last is Proper Signage.
            AMFData data = amfData.get(i);
            //get the resource using this handy @support method of ResourcesCompat to get the drawable
            Resources r = customViewHolder.image.getResources();
            // Passing a null theme loads the drawable without theme attributes; iconId must be a
            // drawable resource id.
            Drawable drawable = ResourcesCompat.getDrawable(r, data.iconId, null);
            customViewHolder.image.setImageDrawable(drawable);
            customViewHolder.text.setText(data.text);
            customViewHolder.title.setText(data.title);

        }

        @Override
        public CustomViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // inflate the xml for card view and return
            LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
            View view = li.inflate(R.layout.amf_card, viewGroup, false);
            return new CustomViewHolder(view);
        }

        @Override
        public void onViewAttachedToWindow(CustomViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Hidden and then shown again at once by animateView, so each reattachment restarts
            // the animation on the card.
            holder.card.setVisibility(View.INVISIBLE);
            animateView(holder);
        }

        class CustomViewHolder extends RecyclerView.ViewHolder {
            ImageView image;
            TextView text, title;
            View card;

            CustomViewHolder(View v) {
                super(v);

                //get the reference to the imageView, TexView and the card view
                //to be used to display the data
                image = v.findViewById(R.id.amf_icon);
                title = v.findViewById(R.id.amf_title);
                text = v.findViewById(R.id.amf_text);
                card = v.findViewById(R.id.amf_card);

            }
        }

        /**
         * Holds one card's content; iconId is the drawable resource id given as the constructor's
         * third argument.
         */
        class AMFData {
            String title, text;
            int iconId;

            AMFData(String title, String text, int id) {
                this.title = title;
                this.text = text;
                this.iconId = id;
            }
        }


    }


}
