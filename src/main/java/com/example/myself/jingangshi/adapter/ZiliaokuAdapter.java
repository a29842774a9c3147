/*
 * Fills list items for documents: a name, an author with a fixed fallback, a report type, a file
 * type with a matching icon, a publish date and a cover image. The cover is decoded in place when
 * it is a data:image URI and otherwise handed to ImageLoader. Two child views are registered so
 * the base adapter reports their clicks.
 */
package com.example.myself.jingangshi.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.myself.jingangshi.R;
import com.example.myself.jingangshi.model.ZiliaokuBean;
import com.example.myself.jingangshi.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ZiliaokuAdapter extends BaseQuickAdapter<ZiliaokuBean.RowsBean, BaseViewHolder> {

    public ZiliaokuAdapter(@LayoutRes int layoutResId, @Nullable List<ZiliaokuBean.RowsBean> data) {
        super(layoutResId,data);

    }

    @Override
    protected void convert(BaseViewHolder holder, ZiliaokuBean.RowsBean xu) {
        holder.setText(R.id.zl_name,xu.getFileName()+"");
        if(xu.getAuthor()!=null){
            holder.setText(R.id.zl_author,xu.getAuthor()+"");
        }else{
            holder.setText(R.id.zl_author,"金刚石");
        }
        holder.setText(R.id.zl_yb,xu.getReportType()+"");
        holder.setText(R.id.zl_gs,xu.getFileType()+"");
        // The match is exact and case-sensitive; types other than pdf and ppt leave the icon
        // background unchanged.
        if(xu.getFileType().equals("pdf")){
            holder.getView(R.id.zl_yuebao).setBackgroundResource(R.drawable.ic_pdf);
        }else if (xu.getFileType().equals("ppt")){
            holder.getView(R.id.zl_yuebao).setBackgroundResource(R.drawable.ic_ppt);
        }
        Date date = new Date(xu.getPublishTime());
        /**
         * 日期类      时间戳生成java中Date类型的日期
         */
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String publishTime = sdf.format(date);
        // Any time that falls on 1970-01-01 in the device's zone, such as 0 in UTC, is treated as
        // no date and shown blank.
        if(publishTime.equals("1970-01-01")){
            holder.setText(R.id.zl_time,"");
        }else{
            holder.setText(R.id.zl_time,publishTime+"");

        }
        // For a URI such as data:image/png;base64,..., the part after the first comma is
        // Base64-decoded into a bitmap on the calling thread.
        if(xu.getCoverImg().contains("data:image/")){
            String coverImg = xu.getCoverImg();
            String [] arr=coverImg.split(",");
            byte[] toByteDataArray = Base64.decode(arr[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(toByteDataArray, 0, toByteDataArray.length);
            ImageView imageView = (ImageView) holder.getView(R.id.zl_img);
            imageView.setImageBitmap(bitmap);
        }else{
            ImageLoader.loadImage(xu.getCoverImg(),(ImageView)holder.getView(R.id.zl_img));
        }
        holder.addOnClickListener(R.id.item_re_zlk);
        holder.addOnClickListener(R.id.zl_xiazia);


    }
}
