package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.Document;
import com.bridefen.android.reader.model.PageNode;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class XmlParser {
  public OpfHandler opfHandler;
  public PageHandler pageHandler;
  public TextXmlHandler listHandler;
  
  /**
   * Returns null if parsing fails before any element is seen; otherwise the partly built document
   * is returned.
   */
  public Document parseBook(File file){
    try {
      // obtain sax parser factory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // obtain sax parser
      SAXParser parser = factory.newSAXParser();
      // obtain object for handler
      opfHandler = new OpfHandler();
  
      // parse
      parser.parse(file, opfHandler);
       }
    catch (Exception e) {
      e.printStackTrace();
    }
    // If the parser factory fails, opfHandler holds an earlier value or null, and this line may
    // throw NullPointerException.
    return opfHandler.book;
  }
  public Document parseBook(InputStream input){
    try {
      // obtain sax parser factory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // obtain sax parser
      SAXParser parser = factory.newSAXParser();
      // obtain object for handler
      opfHandler = new OpfHandler();
  
      // parse
      parser.parse(input, opfHandler);
       }
    catch (Exception e) {
      e.printStackTrace();
    }
    return opfHandler.book;
  }
  /**
   * A given page is marked level 1 after a successful parse.
   */
  public PageNode parsePages(String input, PageNode page){
    try {
      // obtain sax parser factory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // obtain sax parser
      SAXParser parser = factory.newSAXParser();
      // obtain object for handler
      pageHandler = new PageHandler();
      //every file has a top page node
      //sax creates new node! so alway return handler instance's page node
      if(page != null){
        pageHandler.page = page;
      }
  
      // parse with the handler receiving the call backs
      ByteArrayInputStream bis = new ByteArrayInputStream(input.getBytes());
      parser.parse(bis, pageHandler);
    }
    catch (Exception e) {
      e.printStackTrace();
      // On error, returns whatever partial tree was built.
      return pageHandler.page;
    }
    if(page != null) page.setLevel(1);
    return pageHandler.page;
  }
  public PageNode parsePagesFile(File file){
    
    return parsePages(file, null);
  }
  /**
   * The handler's page is returned, not the argument, because parsing may replace the node.
   */
  public PageNode parsePages(File file, PageNode page){
    try {
      // obtain sax parser factory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // obtain sax parser
      SAXParser parser = factory.newSAXParser();
      // obtain object for handler
      pageHandler = new PageHandler();
      //every file has a top page node
      //sax creates new node! so alway return handler instance's page node
      if(page != null){
        pageHandler.page = page;
      }
      
      // parse the file with the handler receiving the call backs
      parser.parse(file, pageHandler);
    }
    catch (Exception e) {
      e.printStackTrace();
      return pageHandler.page;
    }
    if(page != null){
      page.setLevel(1);
    }
    return pageHandler.page;
  }
  public PageNode parsePages(InputStream input, PageNode page){
    try {
      // obtain sax parser factory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // obtain sax parser
      SAXParser parser = factory.newSAXParser();
      // obtain object for handler
      pageHandler = new PageHandler();
      //every file has a top page node
      //sax creates new node! so alway return handler instance's page node
      if(page != null){
        pageHandler.page = page;
      }
  
      // parse the stream with the handler receiving the call backs
      parser.parse(input, pageHandler);
    }
    catch (Exception e) {
      e.printStackTrace();
      return pageHandler.page;
    }
    if(page != null) page.setLevel(1);
    return pageHandler.page;
  }
  
  /**
   * Returns a partial list on parse errors; returns null or a stale list if setup fails before the
   * handler is assigned.
   */
  public List parseList(String input){
    try {
      // obtain sax parser factory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // obtain sax parser
      SAXParser parser = factory.newSAXParser();
      // obtain object for handler
      listHandler = new TextXmlHandler();
  
      // parse with the handler receiving the call backs
      ByteArrayInputStream bis = new ByteArrayInputStream(input.getBytes());
      parser.parse(bis, listHandler);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return listHandler.paragraphs;
  }
   public List parseListFile(File file){
    
    try {
      // obtain sax parser factory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // obtain sax parser
      SAXParser parser = factory.newSAXParser();
      // obtain object for handler
      listHandler = new TextXmlHandler();
      
     // parse the file with the handler receiving the call backs
      parser.parse(file, listHandler);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return listHandler.paragraphs;
  }
   
  public List parseList(InputStream input){
    try {
      // obtain sax parser factory
      SAXParserFactory factory = SAXParserFactory.newInstance();
      // obtain sax parser
      SAXParser parser = factory.newSAXParser();
      // obtain object for handler
      listHandler = new TextXmlHandler();
      
      // parse the stream with the handler receiving the call backs
      parser.parse(input, listHandler);
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    return listHandler.paragraphs;
  }
}
