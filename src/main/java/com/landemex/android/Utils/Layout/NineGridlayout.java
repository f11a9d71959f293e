/*
 * A ViewGroup that lays out up to a grid of square thumbnails loaded with Picasso from a list of
 * URLs. setImageData works out the rows and columns, adds or removes ImageView children to match
 * the count, and then layoutImages resizes the view's height and positions each child by hand.
 * availableWidth is set only by the attribute constructor, as the screen width minus 80 dp. The
 * one-argument constructor leaves it at 0.
 */
package com.landemex.android.Utils.Layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.landemex.android.R;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * <desc>
 *      九宫格图片布局，显示的数据来自于 setImageData(List<String> urlList)。
 * </desc>
 */
public class NineGridlayout extends ViewGroup {
    /**
     * This holds the URLs from the last non-empty setImageData call. It is null until the first
     * call, which tells setImageData to create children from scratch.
     */
    private List imageUrls;

    // 图片间隔，单位是像素
    private int spacing = 8;

    // 列数
    private int columnCount;
    // 行数
    private int rowCount;

    // 相对于所在item的宽度
    private int availableWidth;

    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 取出屏幕的宽度
        ScreenUtil screenUtil = ScreenUtil.getInstance(getContext());
        availableWidth = screenUtil.getScreenWidth() - screenUtil.dpToPx(80);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    /**
     * This needs getLayoutParams to be non-null, so the view must already have params from its
     * parent. A single image uses a half-width cell: with availableWidth 1000, singleWidth is
     * (1000-16)/2 = 492 and the height is 492.
     */
    private void layoutImages() {
        // 判断item数量，图片数量
        int itemCount = imageUrls.size();
        // 只有一张图片时，使用较大的宽度
        if (itemCount == 1) {
            int singleWidth = (availableWidth - 2 * spacing) / 2;
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = rowCount * singleWidth + (rowCount - 1) * spacing;
            setLayoutParams(layoutParams);
            ImageView itemImageView = (ImageView) getChildAt(0);
            // Each thumbnail is decoded at 150x150 with centre crop in RGB_565, which uses two
            // bytes per pixel instead of four.
            Picasso.with(getContext())
                    .load((String) imageUrls.get(0))
                    .placeholder(R.drawable.im_pub_no_image)
                    .resize(150,150)
                    .centerCrop()
                    .config(Bitmap.Config.RGB_565).into(itemImageView);
            int[] position = indexToPosition(0);
            int left = position[1] * (singleWidth + spacing);
            int top = position[0] * (singleWidth + spacing);
            itemImageView.layout(left, top, left + singleWidth, top + singleWidth);
        } else {
            // 正常的图片宽度
            int singleWidth = (availableWidth - 2 * spacing) / 3;
            // 根据行数，改变整个图片的高度
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = rowCount * singleWidth + (rowCount - 1) * spacing;
            setLayoutParams(layoutParams);

            for (int i = 0; i < itemCount; i ++) {
                ImageView itemImageView = (ImageView) getChildAt(i);
                Picasso.with(getContext())
                        .load((String) imageUrls.get(i))
                        .placeholder(R.drawable.im_pub_no_image)
                        .resize(150,150)
                        .centerCrop()
                        .config(Bitmap.Config.RGB_565)
                        .into(itemImageView);

                // Children are positioned here directly, with the left edge at
                // column*(cell+spacing) and the top at row*(cell+spacing).
                int position[] = indexToPosition(i);
                int left = position[1] * (singleWidth + spacing);
                int top = position[0] * (singleWidth + spacing);
                itemImageView.layout(left, top, left + singleWidth, top + singleWidth);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * This maps an index to [row, column] in row-major order. With two columns, index 3 gives
     * [1,1]. An index outside rowCount*columnCount leaves [0,0].
     */
    private int[] indexToPosition(int index) {
        int[] position = new int[2];
        out:
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if (i * columnCount + j == index) {
                    position[0] = i;
                    position[1] = j;
                    break out;
                }
            }
        }
        return position;
    }

    /**
     * 设置gridView要显示的数据
     */
    public void setImageData(List<String> urlList) {
        // Null or empty input returns early and keeps the previous images and children.
        if (urlList == null || urlList.isEmpty()) {
            return;
        }
        // The grid size must be updated before layoutImages, which reads rowCount and columnCount.
        updateGridSize(urlList.size());
        if (this.imageUrls == null) {
            for (int i = 0; i < urlList.size(); i++) {
                ImageView childView = createImageView();
                addView(childView, generateDefaultLayoutParams());
            }
        } else {

            int currentChildCount = this.imageUrls.size();
            int newChildCount = urlList.size();

            // 如果当前的子view的数量比新的数量多，就删除多出的
            if (currentChildCount > newChildCount) {
                removeViews(newChildCount - 1, currentChildCount - newChildCount);

                // 如果当前子view数量比新数量少，就补齐缺少的
            } else if (currentChildCount < newChildCount) {
                for (int i = 0; i < newChildCount - currentChildCount; i++) {
                    ImageView childView = createImageView();
                    addView(childView, generateDefaultLayoutParams());
                }
            }
        }
        // The list is stored by reference, so later changes to the caller's list affect the next
        // layout.
        this.imageUrls = urlList;
        layoutImages();
    }

    private ImageView createImageView() {
        ImageView iv = new ImageView(getContext());
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The light grey background shows through while the placeholder or image is loading.
        iv.setBackgroundColor(Color.parseColor("#f5f5f5"));
        return iv;
    }


    /**
     * 判断列数和行数
     */
    private void updateGridSize(int length) {
        // 1 to 3 images give one row. 4 give two by two. 5 or 6 give two rows of three. 7 or more
        // give three columns with as many rows as needed.
        if (length <= 3) {
            rowCount = 1;
            columnCount = length;
        } else if (length <= 6) {
            rowCount = 2;
            columnCount = 3;

            // 四张图片排成两行两列
            if (length == 4) {
                columnCount = 2;
            }
        } else {
            // (length + 2) / 3 rounds up: 7 images give 3 rows and 10 give 4.
            rowCount = (length + 2) / 3;
            columnCount = 3;
        }
    }

}
