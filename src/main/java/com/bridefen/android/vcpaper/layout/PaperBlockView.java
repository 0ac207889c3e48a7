/*
 * Draws one composite block: a background image for the first section of the first page, overlaid
 * by an absolute layout. The overlay holds one view per image element, and the matching record's
 * title picks its role: title, short title, author, time, abstract or picture. Each created view
 * is registered in FavoriteStore's content view cache under the record summary and pageNumber-1.
 * When the context is a PaperReader, tapping the background opens the linked page through
 * PageIndexClickListener. All positions and sizes are scaled by LayoutData.getBrightness().
 */
package com.bridefen.android.vcpaper.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.AppPaths;
import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.image.PaperImageLoader;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.mainfile.ReaderFlags;
import com.bridefen.android.reader.mainfile.ReaderManager;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Section;
import com.bridefen.android.reader.util.ColorParser;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.reader.view.ImageView;
import com.bridefen.android.vcpaper.FavoriteStore;
import com.bridefen.android.vcpaper.NewsContentViews;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.vcpaper.content.Record;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <li>Description: 绘制图标报内容信息
 */
public class PaperBlockView extends FrameLayout{
	
    private Context context;
    private ImageView imageView;
    /**
     * Written by PageIndexClickListener and kept between taps.
     */
    String targetPage;
    public PaperBlockView(Context context) {
        super(context);
        this.context=context;
    }
	
    /**
     * 生产组合block对象，包含图片和叠加文字信息
     * @param pageRecord 整个数据集合，包含图片、文字绘制信息
     * @param context 布局数据
     * @param pageNumber 当前渲染页索引
     * @param records 当前渲染页面的所有信息记录集合
     * @param caption 日报信息，包含显示样式等相关字段
     */
    @SuppressLint("UseSparseArrays")
	public void render(Interaction pageRecord,LayoutData context
			, int pageNumber, List records, Caption caption){
    	
    	// render can run again on the same view, so old children are removed first to avoid
    	// stacking layers.
    	removeAllViews();
    	// Only the first page and its first section are used. records must have at least as many
    	// entries as that page has images, because records.get(i) is read for each element.
    	Section sec = pageRecord.getPages().get(0).getSections().get(0);
    	Record unionRecord=(Record)records.get(0);
    	imageView=new ImageView(this.context);    
        imageView.setScaleType(ScaleType.FIT_XY);
        if(this.context instanceof PaperReader){
        	PaperReader paperReader=(PaperReader)this.context;
            PageIndexClickListener page=new PageIndexClickListener(this,context,unionRecord,paperReader,pageNumber);
            imageView.setOnClickListener(page);
        }
        
        // For example, a 200x100 section with a factor of 1.5 gives a 300x150 pixel background.
        int width = (int)(sec.getWidth() * context.getBrightness());
		int height = (int)(sec.getHeight() * context.getBrightness());
		final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
    	
        PaperImageLoader imageFetcher=PaperImageLoader.getInstance(this.context);
        imageFetcher.setDefaultImage(R.drawable.vc_reader_paper_default_bitmap);
        // The same base-path-plus-title string is passed as both the cache key and the source.
        imageFetcher.load(context.getBasePath() + sec.getTitle(), context.getBasePath() + sec.getTitle(), 
       		 imageView, null, params.width,params.height,context,null);    	
		this.addView(imageView, params);
    	
    	AbsoluteLayout absoluteLayout=new AbsoluteLayout(this.context);
    	ArticleContent content=null;
        for(int i=0;i<pageRecord.getPages().get(0).getImages().size();i++){
        	ImageElement elen=pageRecord.getPages().get(0).getImages().get(i);
        	
        	// Element positions are made relative to the section origin. For example, marginLeft
        	// 120, section x 100 and factor 2 give x = 40.
        	int x = (int)((elen.getMarginLeft() - sec.getX()) * context.getBrightness());
    		int y = (int)((elen.getMarginTop() - sec.getY()) * context.getBrightness());
    		int width1 = (int)(elen.getWidth() * context.getBrightness());
    		int height1 = (int)(elen.getHeight() * context.getBrightness());
    		android.widget.AbsoluteLayout.LayoutParams layoutParams = new android.widget.AbsoluteLayout.LayoutParams(width1, height1, x, y);

	        final Record record=(Record)records.get(i);
	        // Content is looked up with each record's summary until one lookup returns content,
	        // which then serves every remaining slot.
	        if(content==null){
	        	content=context.getChannelItem(pageNumber-1, record.getSummary());
	        }
	        //如果当前新闻慢卡父View集合中不存在
	        NewsContentViews itemViews=null;
	        // The cache has two levels, summary to (pageNumber-1 to NewsContentViews), and any
	        // missing level is created here.
	        if(!FavoriteStore.getContentViewCache().containsKey(record.getSummary())){
	        	Map<Integer, NewsContentViews> cachedContentView=new HashMap<Integer, NewsContentViews>();
	        	itemViews=new NewsContentViews();
	        	cachedContentView.put(pageNumber-1, itemViews);
	        	FavoriteStore.getContentViewCache().put(record.getSummary(), cachedContentView);
	        }else{
	        	//此慢卡已经存在:
	        	Map<Integer, NewsContentViews> cachedContentView=(Map<Integer, NewsContentViews>)FavoriteStore.getContentViewCache().get(record.getSummary());
	        	//判断当前页码记录是否存在
	        	if(cachedContentView.containsKey(pageNumber-1)){
	        		itemViews=cachedContentView.get(pageNumber-1);
	        	}else{
	        		itemViews=new NewsContentViews();
	        		cachedContentView.put(pageNumber-1, itemViews);
	        	}
	        }
	        
	        View pressText=null;
	    	// An empty record title skips only this slot; later slots and the overlay layer are
	    	// still added.
	    	if(TextUtils.isEmpty(record.getTitle())){
	    		// Skipping happens before the view is created, so no cache entry gets a view for
	    		// this slot, though its NewsContentViews was already created.
	    		continue;
	    	}else{
	            if(record.getTitle().equalsIgnoreCase(this.context.getString(R.string.content_type__title))){
	            	pressText=new TextView(this.context);
	            	// lens is the largest character count that fits the box. When it comes out 0,
	            	// it is recomputed with font size 12.
	            	int lens=FavoriteStore.calcMaxLength(elen.getFontSize(),elen.getHeight(),elen.getWidth(),context.getBrightness());
	            	if(lens==0){
	            		lens=FavoriteStore.calcMaxLength(12, elen.getHeight(),elen.getWidth(),context.getBrightness());
	            	}
	            	if(content==null){
	            		((TextView)pressText).setText("");
	            	}else{
	            		//过滤
	            		if(lens>0 && content.getName().length()>lens){
	            			((TextView)pressText).setText(FavoriteStore.truncate(content.getName(), lens));
	            		}else{
	            			((TextView)pressText).setText(content.getName());
	            		}
	            	}
	            	//记录可显示的最大字数
	            	((TextView)pressText).setTag(R.id.tag_third, lens);
	            	applyTextStyle(pressText,elen,context);
	            	//将标题获缓存到父框架
	            	itemViews.setTitleView((TextView) pressText);
	            }else if(record.getTitle().equalsIgnoreCase(this.context.getString(R.string.content_type__shorttitle))){
	            	pressText=new TextView(this.context);
	                if(content==null || content.getShortName()==null){
	                	((TextView)pressText).setText("");
	                }else{
	                	((TextView)pressText).setText(content.getShortName());
	                }
	                //将副标题获缓存到父框架
	                itemViews.setSourceView((TextView) pressText);
	                applyTextStyle(pressText,elen,context);
	            }else if(record.getTitle().equalsIgnoreCase(this.context.getString(R.string.content_type__author))){
	            	pressText=new TextView(this.context);
	                if(content==null){
	                	((TextView)pressText).setText("");
	                }else{
	                	((TextView)pressText).setText(content.getAuthor());
	                }
	                //将作者获缓存到父框架
	                itemViews.setDateView((TextView) pressText);
	                applyTextStyle(pressText,elen,context);
	            }else if(record.getTitle().equalsIgnoreCase(this.context.getString(R.string.content_type__time))){
	            	pressText=new TextView(this.context);
	                // A record author of "-1" shows today's date in yyyy-MM-dd instead of the
	                // article time.
	                if(!TextUtils.isEmpty(record.getAuthor()) && record.getAuthor().equalsIgnoreCase("-1")){
	                	SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
	                	((TextView)pressText).setText(df.format(new Date()));
	                }else{
	                	// Without content the time view is empty, so content.getTime() is only
	                	// read when content exists.
	                	if(content==null){
	                		((TextView)pressText).setText("");
	                	}else{
	                		SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
	                		((TextView)pressText).setText(df.format(content.getTime()));
	                	}
	                }
	                //将日期获缓存到父框架
	                itemViews.setSummaryView((TextView) pressText);
	                applyTextStyle(pressText,elen,context);
	            }else if(record.getTitle().equalsIgnoreCase(this.context.getString(R.string.content_type_abstract))){
	            	pressText=new TextView(this.context);
	            	int lens=FavoriteStore.calcMaxLength(elen.getFontSize(),elen.getHeight(),elen.getWidth(),context.getBrightness());
	            	if(lens==0){
	            		lens=FavoriteStore.calcMaxLength(12, elen.getHeight(),elen.getWidth(),context.getBrightness());
	            	}
	            	if(content==null){
	            		((TextView)pressText).setText("");
	            	}else{
	            		//过滤
	            		if(lens>0 && content.getDescription().length()>lens){
	            			((TextView)pressText).setText(FavoriteStore.truncate(content.getDescription(), lens));
	            		}else{
	            			((TextView)pressText).setText(content.getDescription());
	            		}
	            	}
	            	//记录可显示的最大字数
	            	((TextView)pressText).setTag(R.id.tag_third, lens);
	            	itemViews.setAuthorView((TextView) pressText);
	            	applyTextStyle(pressText,elen,context);
	            }else if(record.getTitle().equalsIgnoreCase(this.context.getString(R.string.content_type_picture))){
	            	ImageView imageView2 = new ImageView(this.context);			
	            	imageView2.setScaleType(ScaleType.FIT_XY);
	            	imageView2.setImageResource(R.drawable.vc_reader_paper_default_bitmap);
	            	ImageElement eleNew=new ImageElement();
	            	eleNew.copyFrom(elen);
	            	if(content!=null && content.getPictureUrl()!=null){
	            		// The image directory is created if it is missing, before the loader is
	            		// given a path inside it.
	            		File filed=new File(AppPaths.getImageDir(this.context));
	    				if(!filed.exists()){
	    					new File(AppPaths.getImageDir(this.context)).mkdirs();
	    				}
	    				// The picture is stored as the image directory plus "/" plus the content
	    				// id, and loaded at the slot's scaled size.
	    				imageFetcher.load(AppPaths.getImageDir(this.context)+"/"+content.getId(), content.getPictureUrl(), imageView2, null, layoutParams.width,layoutParams.height,null,null);
	            	}else{
	            		// Without content or a picture URL, the default bitmap set above stays
	            		// visible.
	            		eleNew.setText("");
	            	}
	            	itemViews.setImageView(imageView2);
	            	pressText=imageView2;
	            }
	    	}

            // A title that matches none of the six types leaves pressText null, so nothing is
            // added for that slot.
            if(pressText!=null){
            	absoluteLayout.addView(pressText, layoutParams);
            }
        }

        
        // The overlay is added after the background image, so FrameLayout draws it on top.
        this.addView(absoluteLayout);
    }

	/**
     * 对不带图片的label-TextView添加样式
     */
    private View applyTextStyle(View textView,ImageElement es,LayoutData context){
    	((TextView)textView).setTextColor(ColorParser.parseColor(es.getBackgroundColor(),es.getTag()));
    	// Font sizes are in 96-dpi units and converted to pixels. For example, size 12 at
    	// screenDpi 192 with factor 1 gives 24 px. A size of 0 or less uses
    	// ReaderFlags.defaultFontSize.
    	if(es.getFontSize()>0){
    		((TextView)textView).setTextSize(TypedValue.COMPLEX_UNIT_PX,(es.getFontSize()*ReaderManager.screenDpi/96)*context.getBrightness());
    	}else{
    		((TextView)textView).setTextSize(TypedValue.COMPLEX_UNIT_PX,(ReaderFlags.defaultFontSize*ReaderManager.screenDpi/96)*context.getBrightness());
    	}
    	//设置背景颜色
    	if(!es.getColor().equals("")){
    		// The literal "0x000000", like an empty color, gives a transparent background rather
    		// than black. getColor must not return null, since equals is called on it.
    		if(es.getColor().equalsIgnoreCase("0x000000")){
    			textView.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
    		}else{
    			textView.setBackgroundColor(ColorParser.parseColor(es.getColor(),es.getResource()));
    		}
    	}else{
			textView.setBackgroundColor(Color.argb(0x00, 0x00, 0x00, 0x00));
		}
    	return textView;
    }
    


}
