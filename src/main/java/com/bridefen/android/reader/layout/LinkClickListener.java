/*
 * Click handler for a link target. A "pkg:" target goes to PageController.openPackage, an e-mail
 * address opens a mail through ShareClient, and anything else opens in a browser. Inside the
 * reader, web links are routed through a redirect address built from string resources, with app
 * and user parameters added outside single-book mode.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bridefen.android.pad.test.R;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.share.ShareClient;

import java.net.URLEncoder;
import java.util.regex.Pattern;

class LinkClickListener implements View.OnClickListener
{
    private final Context context;
    
    private final String target;
    
    final PageController owner;

    LinkClickListener(PageController owner, final String target, final Context context)
    {
        this.owner = owner;
        this.target = target;
        this.context = context;
    }

    public void onClick(final android.view.View v)
    {
    	String urlRedirects=null;
    	Intent it=null;
        if (target.startsWith("pkg:"))
        {
            owner.openPackage(target, context);
        }
        else if (Pattern.compile("^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_-])+((\\.[a-zA-Z0-9_-]+)*(\\.[a-zA-Z0-9_-]{2,}))$").matcher(target)
                .matches())
        {
            // The pattern must match the whole target: a local part, "@", then a domain with at
            // least one dot whose last part has two or more characters. The address goes in as the
            // third argument.
            new ShareClient(context).sendMail("", "", target, null, null);
        }
        else
        {
            String site = target;
            
            // Only a target already starting with "http" is left unchanged, so both http and https
            // targets pass through as given.
            if(!target.startsWith("http")){
            	
            	site="http://"+site;
            }
            
            if (context instanceof Reader)
            {
                
                final Reader reader = (Reader)context;
                // Before the browser opens, the reader's current sound is cleared and the leave
                // time and the page's background music are stored on it.
                reader.currentSound = "";
                
                reader.leaveTime=System.currentTimeMillis();
            
					if(owner.pageInfo.getBackgroundMusic()!=null){
						
						reader.backgroundMusic=owner.pageInfo.getBackgroundMusic();
					}
					
                
                reader.leaveTime=System.currentTimeMillis();
                // A null app mode counts as single-book, and the site is URL-encoded onto the
                // redirect prefix. In other modes the redirect is built only when both package id
                // and user id are set; otherwise urlRedirects stays null.
                if (Reader.appMode == null || Reader.appMode.equalsIgnoreCase("singlebook"))
                {
                	System.out.println("caaaaa");
                	 urlRedirects=context.getString(R.string.http_prefix)+context.getString(R.string.link_redirects)+URLEncoder.encode(site);
                }
                else
                {   if(Reader.packageId!=null&&Reader.userId!=null)
                	 urlRedirects=context.getString(R.string.http_prefix)+context.getString(R.string.link_redirects)+URLEncoder.encode(site)+"&appcode="+context.getString(R.string.app_code)+"&pkgid="+Reader.packageId+"&uid="+Reader.userId;
                    
                }

            }
            
            // A null redirect, as outside the reader or with a missing id, falls back to opening
            // the site itself.
            if(urlRedirects!=null){
            	final Uri uri = Uri.parse(urlRedirects);
                it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            	
            }else if(site!=null){
            	final Uri uri = Uri.parse(site);
                it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            }
            
          
        }
    }
}
