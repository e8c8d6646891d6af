/*
 * Shows each entry of a JSON array of assembly constituencies as a card with its "ac_name" and
 * "ac_no", and opens the Candidate screen for the tapped one. The RecyclerView inflates ac_card
 * for each holder and fills it in onBindViewHolder. A fade and slide animation replays each time a
 * card is attached to the window. The click passes ac_no as the Candidate.AC extra, which makes
 * Candidate list that constituency's candidates instead of this list.
 */
package votes.dehradhun;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ACListAdapter extends RecyclerView.Adapter<ACListAdapter.ACListAdapter_ViewHolder> {
    private String TAG = "CAndidate";
    /**
     * The array backing the list; each element must be an object with string fields "ac_name" and
     * "ac_no", and its length is the item count.
     */
    private JSONArray ac;


    ACListAdapter(JSONArray ac) {
        this.ac = ac;
    }

    private void animateView(ACListAdapter_ViewHolder holder) {
        //wouldn't get displayed if an animation
        holder.card.setVisibility(View.VISIBLE);

        //simple fade in
        AlphaAnimation anim = new AlphaAnimation(0.3f, 1);
        // The name fades from 30% to full opacity over two seconds while the whole card runs the
        // slide-in resource animation.
        anim.setDuration(2000);
        holder.ac_name.setAnimation(anim);
        anim.start();

        //Slide in from side
        holder.card.startAnimation(AnimationUtils.
                loadAnimation(holder.card.getContext(), R.anim.fadein_tranlate_from_left));
    }

    /**
     * Starts the activity from the card's context, so the holder must already have found its card
     * view.
     */
    static void openCandidate(String ac_no, ACListAdapter_ViewHolder holder, View v) {
        Intent i = new Intent(v.getContext(), Candidate.class);
        i.putExtra(Candidate.AC, ac_no);
        holder.card.getContext().startActivity(i);
    }

    @Override
    public int getItemCount() {
        return ac.length();
    }

    @Override
    public void onBindViewHolder(ACListAdapter_ViewHolder holder, int i) {
        try {
            // use the view holder and json array to fill up data into the UI
            JSONObject acJSON = ac.getJSONObject(i);
            holder.ac_name.setText(acJSON.getString("ac_name"));
            final String ac_no = acJSON.getString("ac_no");
            holder.ac_no.setText(ac_no);
            // ac_no is captured per binding, so a recycled holder gets a new listener carrying its
            // new row's number.
            holder.card.setOnClickListener((v) -> openCandidate(ac_no, holder, v));
        } catch (JSONException e) {
            // A missing or non-string key stops the binding at that point, so the fields after it
            // and the click listener are not set for this row.
            Log.e(TAG, "problem getting the ac name and no " + e.getMessage());
        }

    }

    @Override
    public ACListAdapter_ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // inflate the xml for card view and return
        LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
        View view = li.inflate(R.layout.ac_card, viewGroup, false);
        return new ACListAdapter_ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(ACListAdapter_ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Hiding the card first and then calling animateView makes the animation start from an
        // unseen card every time the row scrolls back into view.
        holder.card.setVisibility(View.INVISIBLE);
        animateView(holder);
    }

    class ACListAdapter_ViewHolder extends RecyclerView.ViewHolder {

        View card;
        TextView ac_name, ac_no;

        public ACListAdapter_ViewHolder(View v) {
            super(v);
            //get the reference to the TextViews and the card view to be used to display the data
            ac_name = v.findViewById(R.id.ac_name);
            ac_no = v.findViewById(R.id.ac_no);
            card = v.findViewById(R.id.card);
        }
    }
}
