/*
 * Static checks that decide whether parsed Interaction data fits a layout. Both walk every page's
 * image elements and classify them by substrings of each element's text. hasEmptyPictureSlots
 * requires every page to hold a picture-typed element and at least one page with a blank label and
 * background. hasPictureAndListPage requires single-picture pages up to the first page that holds
 * a list element.
 */
package com.bridefen.android.vcpaper.layout;

import android.content.Context;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.model.ImageElement;
import com.bridefen.android.reader.model.Interaction;
import com.bridefen.android.reader.model.Page;

/**
 * <li>Description: 检测报纸传递数据的有效性
 */
public class ContentChecks {
	//检查每页都含有图片块，且存在标签与背景色均为空的页时返回true
	//@param Interaction Interaction 文件
	//@param context 用于访问string.xml
	public static boolean hasEmptyPictureSlots(Interaction Interaction, Context context){
		 // This is only set by a page whose label and background color are both blank, and it
		 // stays true once set.
		 boolean imageids=false;
		 for(int i=0;i<Interaction.getPages().size();i++){
			 // Any page with no images returns false at once, even if an earlier page already set
			 // the flag.
			 if(Interaction.getPages().get(i).getImages() == null || Interaction.getPages().get(i).getImages().size()<=0){
				 return false;
			 }else{
				 boolean imagedh=false;
				 for(ImageElement	Picture: Interaction.getPages().get(i).getImages()){
					 // Each element's text must be non-null, since contains is called on it.
					 if(Picture.getText().contains(context.getString(R.string.content_type_picture))){
						 imagedh=true;
					 }
				 }
				  
				 if(!imagedh){
					 return false;
				 }
				 
				 // A label or background color counts as empty when it is null or blank.
				 if((Interaction.getPages().get(i).getLabel() == null || Interaction.getPages().get(i).getLabel().equalsIgnoreCase(""))
						 
						 &&(Interaction.getPages().get(i).getBackgroundColor() == null ||
						 Interaction.getPages().get(i).getBackgroundColor().equalsIgnoreCase(""))
						 ) {
					 imageids = true;
				 }
			 }
		 }
		 
		 return imageids;		
	}
	
	/**
	 * 检测当前页码数据中是否既包括列表又包括图片数据
	 */ 
	public static boolean hasPictureAndListPage(Interaction pageElement, Context context){  
		boolean hasIamge=false,hasList=false;
		 for(Page	perPage: pageElement.getPages()){
			 if(perPage.getImages() != null && perPage.getImages().size()>0){
				 int picCount=0;
				 for(ImageElement picss: perPage.getImages()){
					 
					 // picCount counts only the picture elements seen before a list element,
					 // because the loop breaks on the list.
					 if(picss.getText().contains("图片")){
						 picCount++;
					 }
					 
					 if(picss.getText().contains("列表")){
						 hasList=true;
						 break;
					 }
				 }
				 // A page before the first list page must hold exactly one picture element. Two
				 // pictures, or none, return false.
				 if(!hasList){
					 if(picCount==1){
						 hasIamge=true;
					 }else{
						 return false;
					 }
				 }else{
					 // The first page with a list element ends the scan, so later pages are not
					 // checked.
					 break;
				 }
			 }else{
				 return false;
			 }
		 }
		 // If the list is on the very first page, hasIamge is still false and the result is false.
		 if(hasList && hasIamge){
			 return true;
		 }else{
			 return false;
		 }
	 }
}
