/*
 * Appends timestamped lines to one log file per day inside a configurable directory, through a
 * shared instance that is created on first use. Each logMessage call first opens the day's file in
 * append mode through rotateLogFile. writeLine then writes one line, flushes it and closes the
 * writer, so the file is opened once per message. setLogDir must be called before ensureLogDir,
 * since a null directory fails there.
 */
package com.bridefen.android.reader.log;

import android.util.Log;

import com.bridefen.android.reader.model.PageNode;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogWriter {
  private static LogWriter instance = null;
  private static String logTag = "MyLogTask";
  /**
   * hh is the 12-hour clock, so morning and evening entries give the same time strings. Lines
   * carry no date; only the file name holds the day.
   */
  private SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss:SSS");
  private SimpleDateFormat dayFormat = new SimpleDateFormat("yyMMdd");
  private FileWriter writer;
  private String logDir;

public static LogWriter getInstance(){
    if(instance == null){
      instance = new LogWriter();
    }
    return instance;
  }
  public void ensureLogDir(){
    File dir = new File(logDir);
    if(!dir.isDirectory()){
      if(!dir.mkdirs()){
        dir.mkdirs();
      }
    }
    
  }
  public void logMessage(int clickIndex, PageNode pg){
    rotateLogFile();
    String time = timeFormat.format(new Date());
    // Both indices are written one-based: click index 0 and child page index 2 give "1,3".
    String msg = (clickIndex+1) + ","
        + (pg.getChildPageIndex()+1);
    writeLine(time, msg);
  }
  public void logMessage(String msg){
    rotateLogFile();
    String time = timeFormat.format(new Date());
    writeLine(time, msg);
  }
  public boolean writeLine(String time, String msg){
    // With no open writer, for instance after a failed open, the message is dropped and true is
    // still returned.
    if(writer == null){
      return true;
    }
    try {
      String line = time + " " + msg + "\r\n";
      writer.write(line);
      writer.flush();
      return true;
    }
    catch (IOException e) {
      e.printStackTrace();
      Log.e(logTag,e.getMessage(),e);
    }
    finally{
      try {
        writer.close();
      }
      catch (IOException e) {
        e.printStackTrace();
      }
      writer = null;
    }
    return true;
  }
  private void rotateLogFile(){
    // The name is the directory, a separator, the six-digit yyMMdd day and ".log", so a new file
    // begins when the day changes.
    String logFile = getLogDir() + File.separator + dayFormat.format(new Date()) + ".log";
    File file = new File(logFile);
    try {
      if(!file.exists()){
        if(writer != null){
          try {
            writer.close();
          }
          catch (IOException e) {
            e.printStackTrace();
          }
        }
        writer = new FileWriter(logFile,true);
      }
      else{
        writer = null;
        writer = new FileWriter(logFile,true);
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }
  public String getLogDir() {
    return logDir;
  }
  public void setLogDir(String logDir) {
    this.logDir = logDir;
  }
  
  
}
