/*
 * Handles an image upload. It reads the save directory from the pmws_conf configuration and parses
 * the multipart request, which saves the uploaded files there. If any saved name lacks an image
 * extension, every saved file is deleted. An accepted image is wrapped in a ShopImageData and
 * added to the session's "upload.images" list. It then gets an img tag built from the request's
 * size and alignment fields, and the object and a status message go into request attributes for
 * the success page.
 */
package com.evbenix.wmsp.pmws.sm.board.action;

import com.oreilly.servlet.MultipartRequest;
import com.evbenix.wmsp.fw.WebToolKit;
import com.evbenix.wmsp.fw.conf.Config;
import com.evbenix.wmsp.pmws.common.WMSPException;
import com.evbenix.wmsp.pmws.common.action.helper.MultipartRequestHelper;
import com.evbenix.wmsp.pmws.common.msg.JspMessage;
import com.evbenix.wmsp.pmws.common.msg.PageResponseSender;
import com.evbenix.wmsp.pmws.common.msg.ResponseSender;
import com.evbenix.wmsp.pmws.sm.board.data.ShopFileListData;
import com.evbenix.wmsp.pmws.sm.board.data.ShopImageData;

import javax.servlet.http.HttpSession;

import java.io.File;
import java.util.Enumeration;
import java.util.Locale;

public class UploadImageAction extends BoardAction {

  public UploadImageAction() {
    super();
  }

  public UploadImageAction(String commandCode) {
    super(commandCode);
  }

  public UploadImageAction(String commandCode, String successPage) {
    super(commandCode, successPage);
  }

  public UploadImageAction(String commandCode, String successPage,
                   String errorPage) {
    super(commandCode, successPage, errorPage);
  }

  @Override
  protected ResponseSender execute()

    throws Exception {

    Config conf = null;
    MultipartRequestHelper multipartRequestHelper;
    String nextPage = null;
    String tempDir = "";

    // Loading the configuration and reading the save-path key are separate try blocks, so each
    // failure is raised as a WMSPException with its own code.
    try {
      conf = WebToolKit.getConfig("pmws_conf");
    } catch (Exception e) {
      throw new WMSPException("SHMNCOF", e);
    }

    try {
      tempDir = conf.get("FU.DIR.SAVEPATH.SM_IMAGE");
    } catch (Exception e) {
      throw new WMSPException("SHMNCRF", e);
    }    

    //1048576 = 1024 * 1024 * 1 MB
    int fileSize = 1024 * 1024 * 1;//1MB

    JspMessage jspMessage = new JspMessage();
    nextPage = this.successPage;

    try {

      multipartRequestHelper = new MultipartRequestHelper(tempDir, fileSize);
      // parses the upload (the image file is saved in tempDir)
      multipartRequestHelper.getParameterMap(hsRequest);

      // The parse above has already written the files to disk before any check runs, which is why
      // rejected uploads must be deleted rather than simply refused.
      MultipartRequest multipartRequest = multipartRequestHelper.getMultipartRequest();
      // only image files may stay in the upload directory
      boolean allImages = true;
      // The first pass only decides. If one field holds a non-image, the second pass deletes every
      // saved file from the request, images included. Fields without a file give a null name and
      // are skipped.
      for (Enumeration e = multipartRequest.getFileNames(); e.hasMoreElements();) {
        String saved = multipartRequest.getFilesystemName((String) e.nextElement());
        if (saved != null && !isImageFileName(saved)) {
          allImages = false;
        }
      }
      if (!allImages) {
        for (Enumeration e = multipartRequest.getFileNames(); e.hasMoreElements();) {
          File savedFile = multipartRequest.getFile((String) e.nextElement());
          if (savedFile != null) {
            savedFile.delete();
          }
        }
        // Caught by the handler below, which prints it and rethrows its message.
        throw new Exception("Unsupported image file type");
      }
      // 업로드된 파일 리스트를 작성한다.
      HttpSession ses = hsRequest.getSession();

      // The list is created on the first upload in a session and reused afterwards, so each later
      // upload is handed to the same ShopFileListData.
      if (ses.getAttribute("upload.images") == null) {
        ses.setAttribute("upload.images", new ShopFileListData());
      }

      ShopFileListData imgObjs = (ShopFileListData)ses.getAttribute("upload.images");

      // ShopImageData
      ShopImageData shopImageData = new ShopImageData(
                                          multipartRequest.getFilesystemName("fileName")
                                          , multipartRequest.getParameter("orgWidth")
                                          , multipartRequest.getParameter("newWidth")
                                          , multipartRequest.getParameter("newHeight"));

      imgObjs.setImageFile(shopImageData);
      ses.setAttribute("upload.images", imgObjs);

      // 이미지 컨벤션을 조합해 Template 내부에 집어 넣을 mask 태그를 작성
      String align = multipartRequest.getParameter("horAlign");
      String valign = multipartRequest.getParameter("verAlign");

      // Only when isBig() holds is the img wrapped in a link to the file under upload/tempfiles,
      // opening in a new window; otherwise both anchor parts are empty strings.
      String anchor = shopImageData.isBig() 			      
                      ? "<a href='upload/tempfiles/" + escapeAttribute(shopImageData.getFileNM()) + "' border=0 target=_blank>" : "";
      String closeAnchor = shopImageData.isBig() ? "</a>" : "";

      StringBuffer sb = new StringBuffer(anchor);
      // Every value placed in the single-quoted attributes goes through escapeAttribute; a missing
      // horAlign or verAlign parameter is null and is written as the text "null".
      sb.append("<img src='/sm/board/upImage/" + escapeAttribute(shopImageData.getFileNM()));
      sb.append("' align='" + escapeAttribute(align) + "' valign='" + escapeAttribute(valign) + "'");
      sb.append(" width='" + escapeAttribute(shopImageData.getNewWidth()) + "' height='" + escapeAttribute(shopImageData.getNewHeight()) + "' border=0>");
      sb.append(closeAnchor);

      shopImageData.setImgTag(sb.toString());

      hsRequest.setAttribute("fileData", shopImageData);

      jspMessage.setMessage( "Message of success");

    } catch (Exception e) {
      e.printStackTrace();
      jspMessage.setMessage( "Message of fail");
      nextPage = errorPage;
      // The stack trace is printed first because the rethrown exception carries only the message,
      // with an empty Exception as its cause.
      throw new Exception(e.getMessage(), 
                               new Exception());
    }


    // Reached only when the upload succeeded, since the catch block always rethrows.
    hsRequest.setAttribute("message", jspMessage.getMessage());

    return new PageResponseSender(nextPage);

  }

  /**
   * Lower-casing with Locale.ROOT keeps the test independent of the default locale, so "PHOTO.JPG"
   * passes while "a.jpg.txt" fails.
   */
  private static boolean isImageFileName(String name) {
    String lower = name.toLowerCase(Locale.ROOT);
    return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")
        || lower.endsWith(".png") || lower.endsWith(".bmp");
  }

  /**
   * Escapes the five HTML-significant characters so a value cannot close the quoted attribute:
   * "a'b" becomes "a&#39;b" and "<x>" becomes "&lt;x&gt;". String.valueOf turns null into "null"
   * instead of failing.
   */
  private static String escapeAttribute(Object value) {
    String s = String.valueOf(value);
    StringBuffer out = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': out.append("&amp;"); break;
        case '<': out.append("&lt;"); break;
        case '>': out.append("&gt;"); break;
        case '"': out.append("&quot;"); break;
        case '\'': out.append("&#39;"); break;
        default: out.append(c);
      }
    }
    return out.toString();
  }
}
