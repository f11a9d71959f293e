/*
 * Shows resource search results in a RecyclerView, one row per DataBean, with a picture and an
 * HTML-rendered English name. setResourceList posts a copy of the list and a refresh to the
 * looper, and onBindViewHolder reads the bean at each position. A tap on a row logs an analytics
 * event and opens ResourceActivity with the bean's view location and rid.
 */
package app.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landemex.android.HomePage.Activity.ResourceActivity;
import com.landemex.android.R;
import com.landemex.android.Utils.GsonBean.SearchResourceBean;
import com.landemex.android.Utils.Utility.LandemexApplication;
import com.umeng.analytics.MobclickAgent;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.jessyan.autosize.AutoSize;

public class ResourceListAdapter extends RecyclerView.Adapter<ResourceListAdapter.ResourceViewHolder> {

    /**
     * Null until the first posted setResourceList task runs; getItemCount reports 0 while it is
     * null.
     */
    private List<SearchResourceBean.DataBean> resourceList;
    private Context context;

    public ResourceListAdapter(Context context) {
        super();
        this.context = context;
    }

    class ResourceViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout wechatLayout;
        private ImageView wechatImage;
        private TextView wechatTitle;
        private RelativeLayout resourceLayout;
        public ResourceViewHolder(View itemView) {
            super(itemView);
            wechatLayout = (RelativeLayout) itemView.findViewById(R.id.resource_wechat_layout);
            wechatImage = (ImageView) itemView.findViewById(R.id.resource_wechat_image);
            wechatTitle = (TextView) itemView.findViewById(R.id.resource_wechat_title);
            resourceLayout = (RelativeLayout) itemView.findViewById(R.id.resource_layout);
        }
    }

    /**
     * Returns the adapter's current list, which does not reflect a setResourceList call until its
     * posted task has run.
     */
    public List<SearchResourceBean.DataBean> getResourceList() {
        return resourceList;
    }

    @Override
    public int getItemCount() {
        return resourceList==null?0:resourceList.size();
    }

    public void setResourceList(List<SearchResourceBean.DataBean> resourceList) {
        // A copy of the new list and the refresh are posted together to this thread's looper and
        // run after the current message, so the caller's later changes to its list wait for the
        // next call. The calling thread must have a Looper.
        List<SearchResourceBean.DataBean> copy = new ArrayList<>(resourceList);
        new Handler().post(() -> {
            this.resourceList = copy;
            notifyDataSetChanged();
        });
    }

    @Override
    public ResourceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Applies AutoSize density conversion with 410 as the basis before inflating; the cast
        // requires the context to be an Activity.
        AutoSize.autoConvertDensity(((Activity) context),410,true);
        // The view is inflated with the parent for layout params but not attached, since the
        // RecyclerView attaches it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource,parent,false);
        return new ResourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResourceViewHolder holder, int position) {
        SearchResourceBean.DataBean bean = resourceList.get(position);
        // The row ends up visible on every bind, since this GONE is followed by VISIBLE before the
        // method returns.
        holder.wechatLayout.setVisibility(View.GONE);
        String imUrl = bean.getPicture();
        String rID = bean.getRid();
        holder.wechatLayout.setVisibility(View.VISIBLE);
        // The picture URL is loaded as given, with no base prefix; thumbnail(0.1f) first shows a
        // version at a tenth of the size, and centerCrop fills the view.
        Glide.with(LandemexApplication.getAppContext()).load(imUrl).centerCrop().thumbnail(0.1f).placeholder(R.color.colorLightGrey).into(holder.wechatImage);
        holder.wechatTitle.setText(Html.fromHtml(bean.getEnglishName()));
        // The view location is read at bind time and captured by the listener, so a tap opens the
        // URL the bean had when the row was bound.
        String url = bean.getViewLocation();
        holder.resourceLayout.setOnClickListener(v -> {
            // The "hotspot_detail" event records the rid and description of the tapped resource.
            HashMap<String,String>map=new HashMap<>();
            map.put("rid",bean.getRid());
            map.put("detail",bean.getDescription());
            MobclickAgent.onEvent(context,"hotspot_detail",map);

            Intent intent = new Intent();
            intent.setClass(context, ResourceActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("rid", bean.getRid());
            context.startActivity(intent);
        });
    }
}
