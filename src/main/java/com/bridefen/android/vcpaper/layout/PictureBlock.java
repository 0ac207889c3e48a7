/*
 * A page item that places one clickable image view at an image element's position. It also holds
 * the data ArticleShareClickListener reads when that view is tapped: the slot, page number, page
 * index and the lazily resolved content. findFile searches a directory tree depth-first for a file
 * whose path ends with a given suffix.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;
import android.view.ViewGroup;

import com.bridefen.android.models.ArticleContent;
import com.bridefen.android.reader.layout.LayoutData;
import com.bridefen.android.reader.layout.PageItem;
import com.bridefen.android.reader.model.Caption;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.content.ArticleInfo;

import java.io.File;

/**
 * <li>Description: 对图片进行分析，处理图片缩略图块
 */
public class PictureBlock extends PageItem{
	
	//图片包含的文章简介
	ArticleInfo slot;
	//文章页码
	int pageNumber,pageIndex;
	//当前图片对应的文章内容
	ArticleContent content;
	/**
	 * The last hit is kept across calls, so a later search that finds nothing returns the earlier
	 * path. It starts empty.
	 */
	String foundPath = "";
	
	private ImageElement element;
	public PictureBlock(ImageElement ele){
		this.setElement(ele);
	}
	
	/**
	 * 重写显示图片效果
	 */
	@Override
	public boolean showIn(Context context, AbsoluteLayout panel,
			LayoutData data,Caption caption){
		/**
		 * 取出图片块信息
		 */
		com.bridefen.android.reader.view.ImageView imageView=new com.bridefen.android.reader.view.ImageView(context);
		// Position and size come directly from the element's margins and dimensions, through
		// PageItem's createLayoutParams.
		ViewGroup.LayoutParams layoutParams = createLayoutParams(data, element.getMarginLeft(),
	    		 element.getMarginTop(), element.getWidth(), element.getHeight());
		panel.addView(imageView, layoutParams);
		imageView.setOnClickListener(new ArticleShareClickListener(this, data, context));
		// false is returned in every case.
		return false;
	}
	
	//在目录中递归查找以指定后缀结尾的文件
    public  String findFile(String dirPath,String endStr) {           
        File dir = new File(dirPath);
        final File[] files = dir.listFiles();
        // listFiles returns null when the path is missing or is not a directory, and then the
        // current foundPath is returned.
        if(files == null)
            return foundPath;
        // Entries are visited in listFiles order, so the first matching file in that order wins.
        for(int i=0; i<files.length; i++) {
            if(files[i].isFile()) {
                if(files[i].getAbsolutePath().endsWith(endStr)) {
                    foundPath = files[i].getAbsolutePath();
                    break;
                }
            }                
            else {
            	String 	temp = findFile(files[i].getAbsolutePath(),endStr);
            	// The recursive call returns the shared foundPath, so a match deeper down ends the
            	// loop at every level above it.
            	if ( temp.endsWith(endStr)){
	            	foundPath = temp;
	            	break;
            	}
            }
        }
        return foundPath;
    }

	/**
	 * 返回图片对应的章节内容对象
	 */
	public ArticleInfo getSlot() {
		return slot;
	}
	/**
	 * 绑定图片片段
	 */
	public void setSlot(ArticleInfo slot) {
		this.slot = slot;
	}
	/**
	 * 返回当前图片块对应的页码
	 */
	public int getPageNumber() {
		return pageNumber;
	}
	/**
	 * 绑定图片片段位置信息
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
	public ImageElement getElement() {
		return element;
	}
	/**
	 * 绑定图片依托单项对象
	 */
	public void setElement(ImageElement element) {
		this.element = element;
	}
	/**
	 * 获取章节内容项对象
	 */
	public ArticleContent getContent() {
		return content;
	}
	/**
	 * 绑定章节内容数据对象
	 */
	public void setContent(ArticleContent content) {
		this.content = content;
	}
	/**
	 * 获取文章索引编号
	 */
	public int getPageIndex() {
		return pageIndex;
	}
	/**
	 * 绑定绘制索引编号
	 */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	
}
