/*
 * SAX handler that builds a Document from a package description. Manifest items become Nodes in an
 * Archive, one level of nested items becomes their children, spine itemrefs become a list of ids,
 * dc elements fill a Book, and a dmm block fills layout data in a BookInfo2. startElement pushes
 * each element name onto elementStack and endElement pops it, so the nesting of each element is
 * checked against its parent. Each collected part is attached to the Document when its enclosing
 * element ends directly under a root whose name ends in "package". The result is read from the
 * public book field after parsing.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.Archive;
import com.bridefen.android.reader.model.Book;
import com.bridefen.android.reader.model.BookInfo2;
import com.bridefen.android.reader.model.Document;
import com.bridefen.android.reader.model.Node;
import com.bridefen.android.reader.model.StringCollection;

import java.io.StringReader;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class OpfHandler extends DefaultHandler {
  
  /**
   * Open element names, outermost first. Each start tag pushes a name and the matching end tag
   * pops it, so get(size-2) is the parent of the element being handled.
   */
  private Stack elementStack = new Stack();
  public String text = "";
  /**
   * Name of the element that started most recently. It is not cleared at end tags, so text after a
   * closing tag is still matched against it.
   */
  public String currentElement = "";
  public Document book = null;
  public Book metadata = null;
  public Archive manifest = null;
  public StringCollection spine = null;
  public BookInfo2 layoutInfo=null;

  @Override
  public void startDocument() {
  }
  @Override
  public void startPrefixMapping(String prefix, String uri) {
  }
  @Override
  public void endPrefixMapping(String prefix) {
  }
  @Override
  public InputSource resolveEntity(String s,String s1) {
    // never load external entities
    return new InputSource(new StringReader(""));
  }
  @Override
  public void startElement(String uri, String localName,String qName,Attributes attributes) {
    // A parser that is not namespace aware reports an empty localName, so the qualified name,
    // prefix included, is used instead.
    if(localName == null || localName.length() <= 0)
      localName = qName;
    // Empty names are not pushed, and endElement pops under the same test, which keeps the stack
    // balanced.
    if(localName != null && localName.length() > 0)
      elementStack.push(localName);
    this.currentElement = localName;
    this.text = "";
    // The Document is created at the first element, so it exists for any input that has at least
    // one element.
    if(book == null){
      book = new Document();
    }
    // Each dmm element starts a fresh BookInfo2, replacing one left from an earlier dmm.
    if(localName.equals("dmm")){
      layoutInfo=new BookInfo2();
      
    }
    // Matches a layout whose parent is dmm, at depth three or more, for example the stack package,
    // dmm, layout. Orientation is stored through setTitle and dpi through setVersion. Width,
    // height and dpi go through Integer.parseInt, so a non-numeric value throws
    // NumberFormatException out of the parse.
    if(localName.equals("layout") && elementStack.size() > 2
        && "dmm".equalsIgnoreCase((String)elementStack.get(elementStack.size()-2))){
      if (layoutInfo!=null){
      for(int i=0;i<attributes.getLength();i++){
        if(attributes.getLocalName(i).equals("width")){
         layoutInfo.setWidth(Integer.parseInt(attributes.getValue(i))) ;           
        }
        else if(attributes.getLocalName(i).equals("height")){
          layoutInfo.setHeight(Integer.parseInt(attributes.getValue(i)));
        }
        else if(attributes.getLocalName(i).equals("orientation")){
          layoutInfo.setTitle(attributes.getValue(i));
        }else if (attributes.getLocalName(i).equals("dpi")){
         layoutInfo.setVersion(Integer.parseInt(attributes.getValue(i))); 
        }
      }
      }
    
    }
    // Only the first manifest creates an Archive; a later manifest keeps adding to the same one.
    if(localName.equals("manifest") && manifest == null){
      manifest = new Archive();
    }
    // A top-level item has manifest as its parent, so the Archive already exists from that
    // element's start. Every href joins the archive's file list, and each media-type overwrites
    // the archive's single content type.
    if(localName.equals("item") && elementStack.size() > 1
        && "manifest".equalsIgnoreCase((String)elementStack.get(elementStack.size()-2))){
      Node node = new Node();
      for(int i=0;i<attributes.getLength();i++){
        if(attributes.getLocalName(i).equals("id")){
          node.setId(attributes.getValue(i));
        }
        else if(attributes.getLocalName(i).equals("href")){
          this.manifest.addFile(attributes.getValue(i));
          node.setPath(attributes.getValue(i));
        }
        else if(attributes.getLocalName(i).equals("media-type")){
          this.manifest.setContentType(attributes.getValue(i));
          node.setEncoding(attributes.getValue(i));
        }
        else if(attributes.getLocalName(i).equals("title")){
          node.setMediaType(attributes.getValue(i));
        }
        else if(attributes.getLocalName(i).equals("firstpage")){
          // Only "true", in any case, hides the node; any other value, for example "no", shows it.
          if ("true".equalsIgnoreCase(attributes.getValue(i))){
            node.setHidden(true);
          }else{
            node.setHidden(false);
          }
        }
        else if(attributes.getLocalName(i).equals("thumbnail")){
          node.setTag(attributes.getValue(i));
        }
        else if(attributes.getLocalName(i).equals("type")){
          node.setComment(attributes.getValue(i));
        }
      }
      this.manifest.addNode(node);
    }
   //解析二级目录
   
    if(localName.equals("item") && elementStack.size() > 2
            && "item".equalsIgnoreCase((String)elementStack.get(elementStack.size()-2))
            && "manifest".equalsIgnoreCase((String)elementStack.get(elementStack.size()-3))){
          // Handles an item nested in a manifest item, for example the stack package, manifest,
          // item, item. Its attributes are read exactly as for a top-level item.
          Node node = new Node();
          for(int i=0;i<attributes.getLength();i++){
            if(attributes.getLocalName(i).equals("id")){
              node.setId(attributes.getValue(i));
            }
            else if(attributes.getLocalName(i).equals("href")){
              this.manifest.addFile(attributes.getValue(i));
              node.setPath(attributes.getValue(i));
            }
            else if(attributes.getLocalName(i).equals("media-type")){
              this.manifest.setContentType(attributes.getValue(i));
              node.setEncoding(attributes.getValue(i));
            }
            else if(attributes.getLocalName(i).equals("title")){
                node.setMediaType(attributes.getValue(i));
              }
            else if(attributes.getLocalName(i).equals("firstpage")){
                if ("true".equalsIgnoreCase(attributes.getValue(i))){
                  node.setHidden(true);
                }else{
                 node.setHidden(false);
                 }
            }
            else if(attributes.getLocalName(i).equals("thumbnail")){
              node.setTag(attributes.getValue(i));
            }
            else if(attributes.getLocalName(i).equals("type")){
              node.setComment(attributes.getValue(i));
            }
          }
               
          // The nested node goes to the last top-level node added. That node is its enclosing
          // item, because that item was added when it started. Items nested any deeper match
          // neither branch and are dropped.
          if (this.manifest!=null&&this.manifest.getNodes()!=null&&this.manifest.getNodes().size()>0){
          Node parent = this.manifest.getNodes().get(
              this.manifest.getNodes().size()-1);
          parent.addChild(node);
        }
    }
    
    
    // The archive reference is set again at every start tag, so it stays null until a manifest has
    // begun.
    this.book.setArchive(this.manifest);
    // Creating the list here ensures that itemref handling below never sees a null spine.
    if(spine == null){
      spine = new StringCollection();
    }
    // Only itemrefs directly under spine, at depth three or more, count. Each idref is appended in
    // document order, duplicates included.
    if(localName.equals("itemref") && elementStack.size() > 2
        && "spine".equalsIgnoreCase((String)elementStack.get(elementStack.size()-2))){
      for(int i=0;i<attributes.getLength();i++){
        if(attributes.getLocalName(i).equals("idref")){
          this.spine.add(attributes.getValue(i));
        }
       
      }
    }
  }
  @Override
  public void characters(char [] ch, int start, int length) {
    // A text node may arrive in several chunks; they are joined until the next tag starts or
    // ends. Whitespace between tags is also delivered here.
    this.text = this.text + new String(ch,start,length);
    // Metadata is created at the first text event, whitespace between tags included, so it stays
    // null only when the document has no character data before this point.
    if(metadata == null){
      metadata = new Book();
    }
  
    
    // Names are compared with their dc: prefix, which matches when the name came from qName. Since
    // chunks build up, each chunk overwrites the field with the longer, untrimmed text so far. The
    // blank check stops whitespace after a closing tag, still matched against currentElement, from
    // overwriting the value.
    if((currentElement).equals("dc:title") && !this.text.trim().equals("")){
      metadata.setTitle(this.text);
    }
    if((currentElement).equals("dc:language") && !this.text.trim().equals("")){
      metadata.setLanguage(this.text);
    }
    if((currentElement).equals("dc:identifier") && !this.text.trim().equals("")){
      metadata.setIdentifier(this.text);
    }
    if((currentElement).equals("dc:subject") && !this.text.trim().equals("")){
      metadata.setSubject(this.text);
    }
    if((currentElement).equals("dc:description") && !this.text.trim().equals("")){
      metadata.setDescription(this.text);
    }
    if((currentElement).equals("dc:creator") && !this.text.trim().equals("")){
      metadata.setCreator(this.text);
    }
    if((currentElement).equals("dc:publisher") && !this.text.trim().equals("")){
      metadata.setPublisher(this.text);
    }
    if((currentElement).equals("dc:rights") && !this.text.trim().equals("")){
      metadata.setRights(this.text);
    }
    if((currentElement).equals("dc:date") && !this.text.trim().equals("")){
      metadata.setDate(this.text);
    }
    // The text of a version element directly under dmm is stored through the layout info's
    // setAuthor.
    if((currentElement).equals("version") && elementStack.size() > 1
        && "dmm".equalsIgnoreCase((String)elementStack.get(elementStack.size()-2))){
   
        if(layoutInfo!=null)
        layoutInfo.setAuthor(this.text);
    }
  }
  @Override
  public void endElement(String uri,String localName, String qName) {
    // Clearing here keeps the text of a finished element from joining the text that follows it.
    this.text = "";
    if(localName == null || localName.length() <= 0){
      localName = qName;
    }
    // Stack size 2 means the end tag is a direct child of the root. The root name is matched by
    // suffix, so a prefixed root such as opf:package is accepted.
    if("metadata".equals(localName) && elementStack.size() == 2 
        && ((String)elementStack.get(elementStack.size()-2)).endsWith("package")){
      // If no character data came before this point, metadata is null and that null is stored.
      this.book.setBook(metadata);
    }
    if("dmm".equals(localName) && elementStack.size() == 2 
            && ((String)elementStack.get(elementStack.size()-2)).endsWith("package")){
          this.book.setInfo(layoutInfo);
        }
    if("manifest".equals(localName) && elementStack.size() == 2 
        && ((String)elementStack.get(elementStack.size()-2)).endsWith("package")){
     this.book.setArchive(manifest);
    }
    if("spine".equals(localName) && elementStack.size() == 2 
        && ((String)elementStack.get(elementStack.size()-2)).endsWith("package")){
      // The list of spine ids is stored through setTheme.
      this.book.setTheme(spine);
    }
    if(localName != null && localName.length() > 0)
      elementStack.pop();
  }
  @Override
  public void endDocument() {
  }
}
