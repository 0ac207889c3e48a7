/*
 * Base class for page elements laid out on an AbsoluteLayout. Subclasses implement showIn, and
 * clearViews later releases and removes whatever view list setViews stored. Static helpers place
 * an element by scaling its page coordinates with LayoutData values and start an entrance
 * animation chosen by name.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AbsoluteLayout;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.common.BitmapCache;
import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.common.video.VideoView;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.view.ImageView;

import java.util.List;

public abstract class PageItem
{
    
    /**
     * Position and size are scaled by getBrightness, and the position is then shifted by
     * getPageCount horizontally and getLineHeight vertically. Example: with shifts 20 and 10,
     * factor 1.5 and x 100, y 40, w 200, h 80, the result is left 170, top 70, width 300, height
     * 120. The int casts drop any fractions.
     */
    public static AbsoluteLayout.LayoutParams createLayoutParams(LayoutData page, int x, int y, int w, int h)
    {
        page.getColumnCount();
        page.getRowCount();
        final int left = (int)(page.getPageCount() + x * page.getBrightness());
        final int top = (int)(page.getLineHeight() + y * page.getBrightness());
        final int width = (int)(w * page.getBrightness());
        final int height = (int)(h * page.getBrightness());

        // android.widget.AbsoluteLayout.LayoutParams takes width and height first, then x and y.
        return new AbsoluteLayout.LayoutParams(width, height, left, top);
    }
    
    /**
     * Raw list set through setViews; clearViews treats its entries as Views.
     */
    private List views = null;
    
    @SuppressWarnings("unchecked")
    public void clearViews(com.bridefen.android.reader.view.AbsoluteLayout layout)
    {
        
        // Nothing happens for a null layout or for a null or empty view list.
        if (layout == null)
        {
            return;
        }
        if (getViews() == null || getViews().size() < 1)
        {
            return;
        }
        
        // Only the first matching type below is handled for each view, and every view is then
        // removed from the layout. The list itself is left as it was.
        for (View view : (List<View>) getViews())
        {
            
            if (view instanceof VideoView)
            {
                // Videos that cannot pause are not released here, only removed from the layout.
                if (((VideoView)view).canPause())
                {
                    ((VideoView)view).pause();
                    ((VideoView)view).release();
                }
                
            }
            else if (view instanceof ImageView)
            {
                // ImageView here is the reader's own view class. A non-empty tag is taken as the
                // bitmap's cache path and evicted.
                if (view.getTag() != null && !view.getTag().toString().equalsIgnoreCase(""))
                {
                    BitmapCache.getInstance().removeByPath(view.getTag().toString());
                    
                }
            }
            else if (view instanceof GifView)
            {
                ((GifView)view).setPlaying(false);
                
            }
            else if(view instanceof ViewGroup){
            	
            	((ViewGroup) view).removeAllViews();
            }
            
            layout.removeView(view);
            
        }
    }
    
    /**
     * Applies an animation to a specified view.
     * 
     * @param context
     * @param view
     * @param animation
     */
    public static void applyAnimation(Context context, View view, String animation)
    {
        
        // A null or empty name gets the default fade-in. A non-empty name with a null view does
        // nothing.
        if (TextUtils.isEmpty(animation))
        {
            view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.defaut_fade_in));
        }
        else if (view != null)
        {
            // Plain names load an XML view animation through setAnimation. zoomfromcenter and
            // zoomtoscreen share one resource, as do fade_in and fade_out.
            if (animation.equals("zoomfromcenter"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade));
            }
            else if (animation.equals("topmovetodown"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_tail_in));
            }
            else if (animation.equals("rightmovetoleft"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_left_in));
            }
            else if (animation.equals("leftmovetoright"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_right_in));
            }
            else if (animation.equals("fartonear"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.hyperspace_in));
            }
            else if (animation.equals("downmovetotop"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.push_head_in));
            }
            else if (animation.equals("zoomtoscreen"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade));
            }
            else if (animation.equals("fade_out"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            }
            else if (animation.equals("fade_in"))
            {
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in));
            }
            else if (animation.equals("left_rolling_over_right"))
            {
                
                // The rolling names build nineoldandroids property animators instead. Here it is a
                // half-turn about the Y axis from 180 to 360 degrees, run with a 0 to 1 alpha
                // fade, both 500 ms, started at once rather than through setAnimation.
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "rotationY", new float[]{180F, 360F});
                animator.setDuration(500);// 设置时间,动画的时间
                // 透明度
                com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();

                com.nineoldandroids.animation.ObjectAnimator anim2 = (com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "alpha", new float[]{0F, 1F}));
                anim2.setDuration(500);
                
                // 动画合成
                animSet.playTogether(animator, anim2);
                animSet.start(); // 启动执行
                
            }
            else if (animation.equals("right_rolling_over_left"))
            {
                // Same half-turn about Y, but from 180 back to 0, so it turns the other way.
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "rotationY", new float[]{180F, 0F});
                animator.setDuration(500);// 设置时间,动画的时间
                com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();

                com.nineoldandroids.animation.ObjectAnimator anim2 = (com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "alpha", new float[]{0F, 1F}));
                anim2.setDuration(500);
                
                // 动画合成
                animSet.playTogether(animator, anim2);
                animSet.start(); // 启动执行
                
            }
            else if (animation.equals("top_rolling_over_down"))
            {
                
                // The vertical pair turns about the X axis: 180 to 0 here, and 180 to 360 for
                // down_rolling_over_top.
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "rotationX", new float[]{180F, 0F});
                animator.setDuration(500);
                com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();

                com.nineoldandroids.animation.ObjectAnimator anim2 = (com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "alpha", new float[]{0F, 1F}));
                anim2.setDuration(500); // 设置时间,动画的时间
                
                // 动画合成
                animSet.playTogether(animator, anim2);
                animSet.start(); // 启动执行
                
            }
            else if (animation.equals("down_rolling_over_top"))
            {
                
                com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "rotationX", new float[]{180F, 360F});
                animator.setDuration(500);
                com.nineoldandroids.animation.AnimatorSet animSet = new com.nineoldandroids.animation.AnimatorSet();

                com.nineoldandroids.animation.ObjectAnimator anim2 = (com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "alpha", new float[]{0F, 1F}));
                anim2.setDuration(500);
                
                // 动画合成
                animSet.playTogether(animator, anim2);
                animSet.start(); // 启动执行
                
            }
            else
            {
                // Unknown names fall back to the default fade-in.
                view.setAnimation(AnimationUtils.loadAnimation(context, R.anim.defaut_fade_in));
            }
        }
    }
    
    /**
     * Returns whether the element was shown; MenuClickListener uses this to mark a popup as open.
     */
    public abstract boolean showIn(Context context, final com.bridefen.android.reader.view.AbsoluteLayout layout,
            final LayoutData page, final Caption pageItem);

	public void setViews(List views) {
		this.views = views;
	}

	public List getViews() {
		return views;
	}
}
