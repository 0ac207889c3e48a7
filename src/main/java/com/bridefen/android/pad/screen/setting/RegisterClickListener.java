/*
 * Checks the register form in order and stops at the first failure with a toast: any empty field,
 * an invalid username, an email not matching the pattern, a password under six characters, then a
 * mismatched confirmation, which also clears the confirm box. Only when all pass does it call the
 * fragment's register with the trimmed values.
 */
package com.bridefen.android.pad.screen.setting;

import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.R;
import com.bridefen.android.pad.screen.MyApplication;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册监听
 * 
 */
class RegisterClickListener implements View.OnClickListener {
	final RegisterFragment fragment;
	RegisterClickListener(RegisterFragment domain) {
		super();
		fragment = domain;
	}
	
	public void onClick(View v) {
		Pattern p = Pattern.compile("^([a-zA-Z0-9_.-])+@([a-zA-Z0-9_-])+((\\." +
		        "[a-zA-Z0-9_-]{2,}){1,2})$"); //邮箱验证规则
		
		 String username = fragment.usernameInput.getText().toString().trim();
		 String email = fragment.emailInput.getText().toString().trim();
		 String password = fragment.passwordInput.getText().toString().trim();
		 String confirm = fragment.confirmInput.getText().toString().trim();
		
		 if (username==null || "".equals(username) || email==null || "".equals(email) || password==null 
	    			|| "".equals(password) || confirm==null || "".equals(confirm)) {
	    	Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.tip_fill_all_fields), Toast.LENGTH_SHORT).show();
	        return;
	     }
		 
		 if(!RegisterFragment.isValidUsername(username)) {
			 Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.illegal_username), Toast.LENGTH_SHORT).show();
		     return;
	     }
		 
		   //邮箱验证
		   Matcher m = p.matcher(email);
		   if (m.matches() == false) {
			   Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.illegal_email), Toast.LENGTH_SHORT).show();
			   return;
		   }
		 
		   // Length is taken after trim, so "  abc12  " counts as 5 and is rejected.
		   if(password.length() < 6) {
			   Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.too_short_password), Toast.LENGTH_SHORT).show();
	           return;
	        }
		   
		   if(!password.equals(confirm)) {
			   Toast.makeText(MyApplication.instance, MyApplication.instance.getString(R.string.confirm_passwd_not_match), Toast.LENGTH_SHORT).show();
	           fragment.confirmInput.setText(null);
	           return;
	        }
		   
		   fragment.register(username, password, email);
	}
}
