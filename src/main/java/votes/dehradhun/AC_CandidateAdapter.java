/*
 * Lists the candidates of one assembly constituency from a JSON array, one card per candidate with
 * name and party, and opens CandidateSlip for the tapped one. Each click builds the candidate key
 * by appending the row's "sn_no" to the constituency number given at construction. That key is
 * passed as the CandidateSlip.CANDIDATE_ID extra. Cards replay a fade and slide animation whenever
 * they are attached to the window.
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

class AC_CandidateAdapter extends RecyclerView.Adapter<AC_CandidateAdapter.ViewHolder> {
    static final String TAG = "HakunaMAtata";
    private JSONArray ar;
    /**
     * Prefix of every candidate key; Candidate passes the same number it used to pick this array
     * out of the ac_candidates data.
     */
    private String ac_no = "";

    AC_CandidateAdapter(JSONArray ar, String ac_no) {
        this.ar = ar;
        this.ac_no = ac_no;
    }

    private void animateView(ViewHolder holder) {
        //wouldn't get displayed if an animation
        holder.card.setVisibility(View.VISIBLE);

        //simple fade in
        AlphaAnimation anim = new AlphaAnimation(0.3f, 1);
        anim.setDuration(2000);
        holder.name.setAnimation(anim);
        anim.start();

        //Slide in from side
        holder.card.startAnimation(AnimationUtils.
                loadAnimation(holder.card.getContext(), R.anim.fadein_tranlate_from_left));
    }


    static void openCandidateSlip(ViewHolder holder, String i, View view) {
        Intent candidate_slip = new Intent(holder.card.getContext(), CandidateSlip.class);
        candidate_slip.putExtra(CandidateSlip.CANDIDATE_ID, i);
        holder.card.getContext().startActivity(candidate_slip);

    }

    @Override
    public int getItemCount() {
        return ar.length();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        try {
            final JSONObject candidate = ar.getJSONObject(i);

            // Trimmed so that padding whitespace in the data does not show on the card.
            holder.name.setText(candidate.getString("name").trim());
            holder.party.setText(candidate.getString("party").trim());

            // this will generate the id needed to retrieve the candidate's info
            String key = ac_no + candidate.getString("sn_no");
            holder.card.setOnClickListener((view) -> openCandidateSlip(holder, key, view));

        } catch (JSONException e) {
            // Binding stops at the first missing key, so later fields and the click listener are
            // not set for this row; the error is only logged at debug level.
            Log.d(TAG, e.getMessage());
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // inflate the xml for card view and return
        LayoutInflater li = LayoutInflater.from(viewGroup.getContext());
        View view = li.inflate(R.layout.ac_candidate_card, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Made invisible first so that animateView reveals it together with the start of the
        // slide-in.
        holder.card.setVisibility(View.INVISIBLE);
        animateView(holder);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View card;
        //get the reference to the TextViews and the card view to be used to display the data
        TextView name, party;

        public ViewHolder(View v) {
            super(v);
            name = v.findViewById(R.id.candidate_name);
            party = v.findViewById(R.id.candidate_party);
            card = v.findViewById(R.id.candidate_card);
        }
    }

}
