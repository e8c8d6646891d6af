/*
 * Binds a JSON array of voter records to card views in a RecyclerView, one card per array element.
 * Each bound card forwards taps to the ItemClickListener set by the owner: a tap on the card row
 * calls onCardClick, and a tap on the image calls onGoToMapClick, each with the record at that
 * position. Cards fade and slide in every time they attach to the window. The array is held by
 * reference and returned by getJSONArray so the owning activity can save it.
 */
package votes.dehradhun;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoterListAdapter extends RecyclerView.Adapter<VoterListAdapter.CustomViewHolder>{

    /**
     * The item count follows this array's length.
     */
    private JSONArray list  ;
    private ItemClickListener itemClickListener;
    /**
     * Both callbacks receive the record object, looked up by position at click time.
     */
    interface ItemClickListener{
        void onCardClick(JSONObject jo);
        void onGoToMapClick(JSONObject jo);
    }

     class CustomViewHolder extends RecyclerView.ViewHolder{

        TextView name,voterId,sex,age,khandan_name,address;
        ImageView image;
        LinearLayout user_card;
        View card;

        CustomViewHolder(View v){
            super(v);
             image = v.findViewById(R.id.user_card_image);
             name = v.findViewById(R.id.user_name);
             voterId = v.findViewById(R.id.user_voterid);
             khandan_name = v.findViewById(R.id.user_khandan_name);
             sex = v.findViewById(R.id.user_sex);
             age = v.findViewById(R.id.user_age);
             sex = v.findViewById(R.id.user_sex);
             address = v.findViewById(R.id.user_add);
             user_card = v.findViewById(R.id.user_card);
                card = v.findViewById(R.id.voter_card);
        }
    }

    VoterListAdapter(JSONArray l){
        list = l;
    }

    /**
     * Makes the card visible, fades the image from 0.3 to full opacity over 2000 ms, and starts
     * the slide-in resource animation on the whole card.
     */
    void animateView(CustomViewHolder cvh){
        cvh.card.setVisibility(View.VISIBLE);
        Animation animation = new AlphaAnimation(0.3f,1.0f);
        animation.setDuration(2000);
        cvh.image.setAnimation(animation);
        animation.start();

        Animation animationTranslate = AnimationUtils.loadAnimation(cvh.image.getContext(),R.anim.fadein_tranlate_from_left);
        cvh.card.startAnimation(animationTranslate);
    }

    @Override
    public int getItemCount() {
        return list.length();
    }

    JSONArray getJSONArray(){
        return list ;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The listeners capture the bound position, and each rebind replaces them, so a recycled
        // card reports the record it was last bound to.
        holder.user_card.setOnClickListener((v) -> openSlip(position, v));

        holder.image.setOnClickListener((v) -> openMap(position, v));

        // A missing key shows as empty text, so a recycled card keeps nothing of the record it
        // showed before.
        try {
            JSONObject j = list.getJSONObject(position);
            holder.name.setText(j.optString("name"));
            holder.voterId.setText(j.optString("voter_id"));
            holder.age.setText(j.optString("age")+" yrs");
            holder.khandan_name.setText(j.optString("khandan_name"));
            holder.sex.setText("Gender: "+j.optString("gender"));
            holder.address.setText(j.optString("house_no")+" "+j.optString("address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing while no listener is set. A position outside the array makes getJSONObject
     * throw JSONException, which is only printed.
     */
    void openSlip(int position, View v) {
        if(itemClickListener != null){
            try {
                itemClickListener.onCardClick(list.getJSONObject(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void openMap(int position, View v) {
        if(itemClickListener != null){
            try {
                itemClickListener.onGoToMapClick(list.getJSONObject(position));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater li = LayoutInflater.from(parent.getContext());
        View view = li.inflate(R.layout.voter_card,parent,false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(CustomViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.card.setVisibility(View.INVISIBLE);
        animateView(holder);
    }

    @Override
    public void onViewDetachedFromWindow(CustomViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.card.setOnClickListener(null);
        holder.image.clearAnimation();
    }

    public void setItemClickListener(ItemClickListener itl){
        itemClickListener = itl;
    }
}
