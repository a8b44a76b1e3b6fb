package com.bea.plateng.patch.dao.cat;

import java.util.ArrayList;
import java.util.List;

/**
 * Distribution types, each carrying the display string that callers put in their lists.
 */
public enum ARUDistType {  	
  NO_UPLOAD("No Upload"),
  BY_METALINK("By MetaLink"),
  BY_SUPPORT("By Support"),
  BY_DEVELOPMENT("By Development"),
  OBSOLETE("Obsolete");
  
  String value;
  
  ARUDistType(String type) {
    value = type;
  }
  
  public String getValue() {
    return value;
  }
  
  /**
   * Returns a new list on each call, in the order No Upload, By MetaLink, By Development, By
   * Support, which is not declaration order. OBSOLETE is never included.
   */
  public static List<String> getUploadDistType() {
    List<String> uploadDistType = new ArrayList<String>();
    //Create upload dist type such as no upload, by metalink, by development, by support
    uploadDistType.add(NO_UPLOAD.value);
    uploadDistType.add(BY_METALINK.value);
    uploadDistType.add(BY_DEVELOPMENT.value);
    uploadDistType.add(BY_SUPPORT.value);
    return uploadDistType;
  }
  
  /**
   * Same as the upload list but without No Upload, so an update can only pick an actual channel.
   */
  public static List<String> getUpdateDistType() {
    List<String> uploadDistType = new ArrayList<String>();
    //Update distribution type such as by metalink, by development, by support
    uploadDistType.add(BY_METALINK.value);
    uploadDistType.add(BY_DEVELOPMENT.value);
    uploadDistType.add(BY_SUPPORT.value);
    return uploadDistType;
  }
  
}
