package com.evbenix.wmsp.pmws.sc.security;

import com.evbenix.wmsp.fw.util.Base64;
import com.evbenix.wmsp.pmws.sc.menu.action.manager.MenuManager;
import com.evbenix.wmsp.pmws.sc.menu.data.MenuUriData;
import com.evbenix.wmsp.pmws.sc.permission.action.manager.PermissionManager;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionData;
import com.evbenix.wmsp.pmws.sc.permission.data.PermissionListData;
import com.evbenix.wmsp.pmws.sc.user.data.UserData;
import com.evbenix.wmsp.pmws.sc.usergroup.action.manager.UserGroupManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 사용자별 접근 권한을 체크하고 검증하기 위한 클래스.
 * */
public class Authenticator {
    
    // AUTHENTICATOR 명
    public static final String _AUTHENTICATOR_NAME = "_WMSP_AUTHENTICATOR_";
    
    // 쿠키에 저장되는 사용자 정보 Id
    private static final String _AUTHENTICATOR_COOKIE_USER_INFO = "_WMSP_AUTHENTICATOR_INFO";

    // 쿠키 내부정보 암호화용 키 
    private static final String _AUTHENTICATOR_COOKIE_ENCRYPT_KEY = "ENCRYPT_KEY_PLACEHOLDER";

    // 사용자 정보
    private UserData userData = null;
    // Menu Uri Info.
    private MenuUriData uriData = null;

    // 서비스 사이트 정보.
    private ArrayList svcSiteList = null;
    
    // 사용자 권한 정보.
    private ArrayList permissionList = null;
    
    // Access Mask (사용자별)
    private int tmp_mask = 0;
    /**
     * OR of the svcType flag bits over all permission rows loaded for the group. isMOD, isRT and
     * isMV test it against 1, 2 and 4.
     */
    private int mask = 0;
    private static boolean isMOD = false;
    
    // 변경, 실시간, MMS 마스크
    public static int MOD = 1;
    /**
     * These bit values match svcType character positions 0, 1 and 2. Example: svcType "YNY" sets
     * 1|4 = 5, so isMOD and isMV are true and isRT is false.
     */
    public static int RT = 2;
    public static int MV = 4;

    /**
     * Instances come from loadAuthorityInfo, which rebuilds all state for each request from the
     * signed cookie.
     */
    protected Authenticator() {

    }

    /**
     * 사용자 정보 클래스에서 접속자의 ID 정보를 반환하는 메쏘드.
     * 
     * @return 접속자의 ID 정보
     * */
    public final String getUsrId() {
        // These getters return "" (or -1 for the ref id) when no user was restored, so callers
        // need no null check.
        return userData != null ? userData.getUsrId() : "" ;
    }

    /**
     * 사용자 정보 클래스에서 접속자의 이름 정보를 반환하는 메쏘드.
     * 
     * @return 접속자의 이름 정보
     * */
    public final String getUsrNm() {
        return userData != null ? userData.getUsrNm() : "" ;
    }

    /**
     * 사용자 정보 클래스에서 접속자의 사용자 그룹 ID 정보를 반환하는 메쏘드.
     * 
     * @return 접속자의 사용자 그룹 ID 정보
     * */
    public final String getUsrGrpId() {
        return userData != null ? userData.getUsrGrpId() : "" ;
    }

    /**
     * 사용자 정보 클래스에서 접속자의 사용자 그룹 이름 정보를 반환하는 메쏘드.
     * 
     * @return 접속자의 사용자 그룹 이름 정보
     * */
    public final String getUsrGrpNm() {
        return userData != null ? userData.getUsrGrpNm() : "" ;
    }

    /**
     * 사용자 정보 클래스에서 접속자의 사용자 그룹 구분정보를 반환하는 메쏘드.
     * 
     * @return 접속자의 사용자 그룹 구분 정보
     * */
    public final String getGrpTypeCd() {
        return userData != null ? userData.getGrpTypeCd() : "" ;
    }

    /**
     * 사용자 정보 클래스에서 접속자의 사용자 그룹 구분 이름 정보를 반환하는 메쏘드.
     * 
     * @return 접속자의 사용자 그룹 구분 이름 정보
     * */
    public final String getGrpTypeNm() {
        return userData != null ? userData.getGrpTypeNm() : "" ;
    }

    /**
     * 사용자 정보 클래스에서 접속자와 연결된 사용자 ID 정보를 반환하는 메쏘드.
     * 
     * @return 접속자와 연결된 사용자 ID 정보
     * */
    public final long getGrpRefId() {
        return userData != null ? userData.getRefId() : -1;
    }

    /**
     * 메뉴 Uri 접근 정보 클래스에서 접속 메뉴의 ID 정보를 반환하는 메쏘드.
     * 
     * @return 접속 메뉴의 ID 정보
     * */
    public final String getMenuId() {
        return uriData != null ? uriData.getMenuId() : "" ; 
    }

    /**
     * 메뉴 Uri 접근 정보 클래스에서 접속 메뉴의 디바이스 서비스 구분 정보를 반환하는 메쏘드.
     * 
     * @return 접속 메뉴의 디바이스 서비스 구분 정보
     * */
    public final String getSvcType() {
        return uriData != null ? uriData.getSvcType() : "" ;
    }
    
    /**
     * 접속 시스템과 연결된 사업자 리스트 정보를 반환하는 메쏘드.
     * 
     * @return 사업자 리스트 정보(ArrayList객체 형태)
     * */
    public final ArrayList getSvcSiteList() {
        return svcSiteList;
    }

    /**
     * 접속 시스템과 연결된 사업자 리스트 정보를 설정하는 메쏘드.
     * 
     * @param svcSiteList 사업자 리스트 정보(ArrayList객체 형태)
     */
    public final void setSvcSiteList(final ArrayList svcSiteList) {
        this.svcSiteList = svcSiteList;
    }

    /**
     * 메뉴 Uri 접근 정보 클래스에서 접근 서비스 권한 정보를 반환하는 메쏘드.
     * 
     * @return 대상 메뉴의 접근 권한 구분자 문자열
     * */
    public final String getActionFlg() {
        return uriData != null ? uriData.getActionFlg() : "";
    }

    /**
     * 사용자 권한 리스트 정보를 보관하고 있는 ArrayList 인스턴스를 반환하는 메쏘드.
     * 
     * @return 사용자 권한 리스트 정보(ArrayList객체 형태)
     * */
    public final ArrayList getPermissionList() {
        return permissionList;
    }

    /**
     * 사용자 권한 리스트 정보를 설정하는 메쏘드.
     * 
     * @param permissionList 권한 리스트 정보(ArrayList객체 형태)
     */
    public final void setPermissionList(final ArrayList permissionList) {
        this.permissionList = permissionList;
    }
    
    /**
     * 메뉴 Uri 접근 정보 클래스를 리턴하는 메쏘드.
     * 
     * @return 메뉴 Uri 접근 정보 클래스
     * */
    public final MenuUriData getUriData() {
        return uriData;
    }

    /**
     * 메뉴 Uri 접근 정보를 설정하는 메쏘드.
     * 
     * @param uriData 메뉴 Uri 접근 정보
     * */
    public final void setUriData(final MenuUriData uriData) {
        this.uriData = uriData;
    }

    /**
     * 사용자 정보 인스턴스 객체를 반환하는 메쏘드.
     * 
     * @return 사용자 정보 클래스
     * */
    public final UserData getUserData() {
        return userData;
    }

    /**
     * 사용자 정보를 설정하는 메쏘드.
     * 
     * @param userData 사용자 정보 클래스
     * */
    public final void setUserData(final UserData userData) {
        this.userData = userData;
    }
    
    /**
     * 대상 요청에 대한 접근 권한 여부를 체크하고 검증하기 위한 메쏘드.
     * 
     * @param accessUri 접근대상 Uri
     * @return 접근 허용 : true
     *         접근 불가능 : false
     * */
    public boolean authorize(String accessUri) {
        boolean rslt = false;
        // Any missing piece of state denies access instead of throwing.
        if((accessUri == null) || (userData == null) || (permissionList == null) || (uriData == null) || (uriData.getActionFlg() == null)) {
            return false;
        }
        else {
            // The flag "S" (any case) grants access with no URI match and no permission check.
            if(uriData.getActionFlg().equalsIgnoreCase("S")) {
                rslt = true;
            }
            else {
                String accUri = uriData.getAccessUri();
                if(accUri != null) {
                    int pos = accUri.lastIndexOf("*");
                    String uriPattern;
                    if(pos > 0) {
                        uriPattern = accUri.substring(0, pos);
                        if(accessUri.indexOf(uriPattern) >= 0)
                            rslt = true;
                        else
                            rslt = false;
                    }
                    else {
                        if (accUri.equals(accessUri))
                            rslt = true;
                        else
                            rslt = false;
                    }
                }
                
                // A null access URI in the menu data leaves rslt false, so the permission check is
                // skipped.
                if(rslt) {
                    // The action flag is then read as a comma-separated action list.
                    rslt = authorize(uriData.getMenuId(), uriData.getActionFlg());
                }
            }
        }
        return rslt;
    }
    
    /**
     * 대상 요청에 대한 접근 권한 여부를 체크하고 검증하기 위한 메쏘드.
     * 
     * @param menu 접근 대상메뉴
     * @param action 접근 action
     * @return 접근 허용 : true
     *         접근 불가능 : false
     * */
    public boolean authorize(String menu, String action) {
        // Grants when any comma-separated token is implied by any permission whose name matches
        // menu, ignoring case. action must not be null. An empty action has no tokens and denies.
        boolean rslt = false;
        
        if(permissionList == null) {
            return false;
        }
        
        StringTokenizer st = new StringTokenizer(action, ",");
        int j = 0;
        while(st.hasMoreTokens()) {
            String act = st.nextToken().trim();
            
            j++;
            for(int i = 0; i < permissionList.size(); i++) {
                Permission perm = (Permission)permissionList.get(i);
                if(perm != null && perm.getName().equalsIgnoreCase(menu)) {
                    boolean rs = perm.impliesAction(act);
                    
                    if(!rslt && rs)
                        rslt = true;
                }
            }
        }
        return rslt;
    }
    
    /**
     * 서비스 설정정보를 쿠키에서 복원하기 위한 메쏘드.
     * 
     * @param request HttpServletRequest 제어 객체
     * @return 쿠키에서 복원된 Authenticator객체 인스턴스
     * */
    public static Authenticator loadAuthorityInfo(HttpServletRequest request) {
        // Returns null only when the request carries no cookies. Otherwise it returns an instance
        // whose user, URI data or lists may be null, which the authorize methods treat as denial.
        Authenticator authenticator = null;
        Cookie[] cookies = request.getCookies();
        String accessUri = request.getRequestURI();
        
        MenuUriData uriData = null;
        ArrayList svcSiteListData = null;
        ArrayList permList = null;
        ArrayList permissions = null;
        
        if(cookies != null) {
            authenticator = new Authenticator();            
            String userDataInfo = null;
            
            for(int i = 0; i < cookies.length; i++) {
                // The first cookie with this name wins.
                if(cookies[i].getName().equals(_AUTHENTICATOR_COOKIE_USER_INFO)) {
                    userDataInfo = cookies[i].getValue();
                    break;
                }
            }
            
            UserData userData = null;
            PermissionListData permListData = null;
            
            // A missing, unsigned, altered or undecodable cookie leaves userData null, so nothing
            // else is loaded.
            try {
                if(userDataInfo != null)
                    userData = (UserData)unZipObject(userDataInfo);
            }
            catch (Exception e) {
            }
            
            if(userData != null) {
                // Menu Id를 가져오기 위해 현재 접근 URI에 대한 캐시 데이터 객체를 읽어 들임.
                MenuManager menuManager =new MenuManager();
                try {
                    // If the lookup throws, uriData stays null and authorize(String) denies.
                    uriData = menuManager.getDataUriFromCache(accessUri);
                }
                catch(Exception e) {
                    e.printStackTrace();
                }
                
                // 그룹 등록 서비스 사업자 정보
                UserGroupManager usrGrpManager = new UserGroupManager();
                try {
                    svcSiteListData = usrGrpManager.getSiteListByGrp(userData.getUsrGrpId());
                }
                catch(Exception e) { }
                
                PermissionManager permissionManager = new PermissionManager();
                try {
                    // An exception anywhere in this block ends the loop; permissions added before
                    // it are kept.
                    permListData = permissionManager.getListDataByUsrGrp(userData.getUsrGrpId());
                    
                    if(permListData != null) {
                        permList = permListData.getList();
                        PermissionData data;
                        if(permList != null) {
                            permissions = new ArrayList();
                            char[] perm2;
                            for(int i = 0; i < permList.size(); i++) {
                                data = (PermissionData)permList.get(i);
                                perm2 = data.getSvcType().toCharArray();

                                /* Permission Mask 
                                 * isMOD = 1
                                 * isRT = 2
                                 * isMV = 4
                                 */
                                for( int j = 0; j < perm2.length; j++ ){
                                    // Bit j is set for each position j that is not 'N';
                                    // Math.pow(2, j) equals 1 << j.
                                    if( perm2[j] != 'N' && perm2[j] != 'n' ) {
                                        authenticator.tmp_mask |= (int) Math.pow(2.0, (double)j );
                                    }
                                }
                                
                                // tmp_mask is not cleared between rows, so mask becomes the OR of
                                // every row's bits.
                                authenticator.mask = authenticator.tmp_mask | authenticator.mask;
                                
                                Permission perm = new Permission(data.getMenuId(), data.getPermission(), data.getSvcType());                                
                                permissions.add(perm);
                            }
                        }
                    }                   
                }
                catch(Exception e) {}
            }
            
            // These setters run even when userData is null, leaving an instance with null lists.
            authenticator.setUserData(userData);
            authenticator.setUriData(uriData);
            authenticator.setPermissionList(permissions);
            authenticator.setSvcSiteList(svcSiteListData);
            
            return authenticator;
        }
        
        return authenticator;
    }
    
    /**
     * 사용자 권한 정보를 클라이언트 쿠키에 등록하고 저장하기 위한 메소드.
     * 
     * @param request HttpServletRequest 제어 객체
     * @param response HttpServletResponse 제어 객체
     * @param userData Authenticated 사용자 정보
     * @return 저장 성공     : true
     *         저장 실패     : false
     * */
    public static boolean setAuthorizedInfo(HttpServletRequest request, HttpServletResponse response, UserData userData) {        
        Cookie cookie1;
        // Returns false only for a null argument or when serialization fails.
        boolean rslt = false;
        
        if(request == null || response == null || userData == null)
            return rslt;
        
        Cookie[] cookies = request.getCookies();

        // 기존 쿠키 삭제
        if(cookies != null) {
            for(int i = 0; i < cookies.length; i++) {
                if(cookies[i].getName().equals(_AUTHENTICATOR_COOKIE_USER_INFO)) {
                    // Expiry needs the same path "/" as the cookie written below, or the browser
                    // keeps the old one.
                    cookies[i].setMaxAge(0);
                    cookies[i].setPath("/");
                    response.addCookie(cookies[i]);
                }
            }
        }
        
        // 사용자 데이터 정보를 쿠키에 저장
        String zippedUserInfoStr = zipObject(userData);
        if(zippedUserInfoStr != null) {
            // 사용자 ID 정보
            cookie1 = new Cookie(_AUTHENTICATOR_COOKIE_USER_INFO, zippedUserInfoStr);
            cookie1.setPath("/");
            // -1 makes a session cookie, which is dropped when the browser closes.
            cookie1.setMaxAge(-1);
            response.addCookie(cookie1);
            rslt = true;
        }
        
        return rslt;
    }

    /**
     * 클라이언트 쿠키에 저장되어 있는 권한 정보를 삭제하고 로그아웃 처리하기 위한 메쏘드.
     * 
     * @param request HttpServletRequest 제어 객체
     * @param response HttpServletResponse 제어 객체
     * */
    public static void logout(HttpServletRequest request, HttpServletResponse response) {        
        // Only the first matching cookie is expired. Path "/" must match the one used in
        // setAuthorizedInfo.
        Cookie[] cookies = request.getCookies();
        String cookieInfo = null;
        
        // 기존 쿠키 삭제
        if(cookies != null) {
            for(int i = 0; i < cookies.length; i++) {
                if(cookies[i].getName().equals(_AUTHENTICATOR_COOKIE_USER_INFO)) {
                    cookies[i].setMaxAge(0);
                    cookies[i].setPath("/");
                    response.addCookie(cookies[i]);
                    break;
                }
            }
        }
    }
    
    /**
     * 대상 Object를 직렬화 및 압축하고 Base64로 인코딩해서 쿠키에 저장될
     * 스트링 데이터로 변환하기 위한 메쏘드.
     * 
     * @param object 압축할 대상 객체
     * @return 압축 및 인코딩된 후의 스트링
     * */
    private static final String zipObject(Object object) {
        // Output format is Base64(gzip(serialized object)) + "." + Base64(HMAC of those gzip
        // bytes). The object must be serializable; returns null on any failure.
        String rslt = null;
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        GZIPOutputStream gzo = null;
        
        try {
            bos = new ByteArrayOutputStream();
            gzo = new GZIPOutputStream(bos);
            oos = new ObjectOutputStream(gzo);
            
            oos.writeObject(object);
            oos.flush();
            // Closing the object stream and then the gzip stream writes the gzip trailer. Bytes
            // taken before that would not decompress.
            oos.close();
            
            gzo.close();
            bos.close();

            byte[] bytes = bos.toByteArray();
            
            // Zip된 바이트 배열을 Base64로 인코딩하고 서명을 덧붙임.
            rslt = Base64.encode(bytes) + "." + Base64.encode(signBytes(bytes));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (oos != null) bos.close();
                if (bos != null) oos.close();
                if (gzo != null) oos.close();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rslt;
    }
    
    /**
     * Base64로 인코딩된 압축 Object 문자열을 디코딩하고 압축을 풀어 실제 객체를 복원하기 위한 메쏘드.
     * 
     * @param objStr 압축된 객체 문자열
     * @return 복원된 객체
     * */
    private static final Object unZipObject(String objStr) {
        // Returns null unless the input has a non-empty part before the last '.' and a signature
        // after it that matches.
        Object rslt = null;
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        GZIPInputStream gzi = null;
        byte[] bytes = null;
        try {
            int sep = (objStr != null) ? objStr.lastIndexOf('.') : -1;
            if(sep > 0) {
                // 입력 문자열을 Base64로 디코딩하고 서명을 확인함.
                bytes = Base64.decode(objStr.substring(0, sep));
                byte[] sig = Base64.decode(objStr.substring(sep + 1));

                // The signature is compared before any bytes reach readObject, so data with a
                // wrong signature is never deserialized. MessageDigest.isEqual compares in
                // constant time.
                if(bytes != null && sig != null && MessageDigest.isEqual(signBytes(bytes), sig)) {
                    bis = new ByteArrayInputStream(bytes);
                    gzi = new GZIPInputStream(bis);
                    ois = new ObjectInputStream(gzi);
                    
                    rslt = ois.readObject();
                    ois.close();
                    gzi.close();
                    bis.close();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                if (ois != null) ois.close();
                if (bis != null) bis.close();
                if (bis != null) gzi.close();
                
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return rslt;
    }
    
    private static byte[] signBytes(byte[] data) throws Exception {
        // HMAC-SHA256 is keyed with the UTF-8 bytes of the class key constant. Changing the key
        // invalidates every issued cookie: each fails verification and loads as no user.
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(_AUTHENTICATOR_COOKIE_ENCRYPT_KEY.getBytes("UTF-8"), "HmacSHA256"));
        return mac.doFinal(data);
    }
    
    /**
     * Default Menu에 대한 읽기 권한을 검증함.
     * 
     * @return 읽기 허용      : true
     *         읽기 불가능    : false
     * */
    public boolean isReadable() {
        // The no-argument checks use the menu of the current URI data and deny when it is absent.
        if (uriData == null || uriData.getMenuId() == null) return false;
        else return isReadable(uriData.getMenuId());
    }
    
    /**
     * 대상 메쏘드에 대한 읽기 권한을 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @return 읽기 허용      : true
     *         읽기 불가능    : false
     * */
    public boolean isReadable(String menu) {
        // The single letters r, w, m, d and e are the action codes handed through isActable to
        // Permission.impliesAction.
        return isActable(menu, "r");
    }

    /**
     * Default Menu에 대한 쓰기(생성) 권한을 검증함.
     * 
     * @return 쓰기 허용      : true
     *         쓰기 불가능    : false
     * */
    public boolean isWritable() {
        if (uriData == null || uriData.getMenuId() == null) return false;
        else return isWritable(uriData.getMenuId());
    }

    // MOD 채널 권한
    public boolean isMOD() {
        // Depends only on the svcType mask built at load time, not on any menu.
        if( (mask & MOD) == MOD ) return true;
        else return false;
    }
    
    // RT 채널 권한 
    public boolean isRT() {
        if( (mask & RT) == RT ) return true;
        else return false;
    }
    
    // MV 채널 권한
    public boolean isMV() {
        if( (mask & MV) == MV ) return true;
        else return false;
    }

    /**
     * 대상 메쏘드에 대한 쓰기(생성) 권한을 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @return 쓰기 허용      : true
     *         쓰기 불가능    : false
     * */
    public boolean isWritable(String menu) {
        return isActable(menu, "w");
    }

    /**
     * Default Menu에 대한 수정 권한을 검증함.
     * 
     * @return 수정 허용      : true
     *         수정 불가능    : false
     * */
    public boolean isModifiable() {
        if (uriData == null || uriData.getMenuId() == null) return false;
        else return isModifiable(uriData.getMenuId());
    }

    /**
     * 대상 메쏘드에 대한 수정 권한을 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @return 수정 허용      : true
     *         수정 불가능    : false
     * */
    public boolean isModifiable(String menu) {
        return isActable(menu, "m");
    }

    /**
     * Default Menu에 대한 삭제 권한을 검증함.
     * 
     * @return 삭제 허용      : true
     *         삭제 불가능    : false
     * */
    public boolean isDeletable() {
        if (uriData == null || uriData.getMenuId() == null) return false;
        else return isDeletable(uriData.getMenuId());
    }

    /**
     * 대상 메쏘드에 대한 삭제 권한을 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @return 삭제 허용      : true
     *         삭제 불가능    : false
     * */
    public boolean isDeletable(String menu) {
        return isActable(menu, "d");
    }

    /**
     * Default Menu에 대한 실행 권한을 검증함.
     * 
     * @return 실행 허용      : true
     *         실행 불가능    : false
     * */
    public boolean isExecutable() {
        if (uriData == null || uriData.getMenuId() == null) return false;
        else return isExecutable(uriData.getMenuId());
    }

    /**
     * 대상 메쏘드에 대한 실행 권한을 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @return 실행 허용      : true
     *         실행 불가능    : false
     * */
    public boolean isExecutable(String menu) {
        return isActable(menu, "e");
    }

    /**
     * Default Menu에 대한 접근 권한이 소유자 범위에 있는지 검증함.
     * 
     * @return 소유자 범위에 있을 경우 : true
     *     소유자 범위에 있지 않을 경우 : false 
     * */
    public boolean forOwner() {
        if (uriData == null || uriData.getMenuId() == null || uriData.getActionFlg() == null) return false;
        else return forOwner(uriData.getMenuId(), uriData.getActionFlg());
    }

    /**
     * 대상 메쏘드에 대한 접근 권한이 소유자 범위에 있는지 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @param action 접근 행동 타입
     * @return 소유자 범위에 있을 경우 : true
     *     소유자 범위에 있지 않을 경우 : false 
     * */
    public boolean forOwner(String menu, String action) {
        // The scope tests OR the scopes of all matching permissions and test one bit, so several
        // can be true at once.
        if(( getSubject(menu, action) & Permission.OWN) == Permission.OWN) return true;
        else return false;
    }

    /**
     * Default Menu에 대한 접근 권한이 그룹 범위에 있는지 검증함.
     * 
     * @return 그룹 범위에 있을 경우 : true
     *      그룹 범위에 있지 않을 경우 : false 
     * */
    public boolean forGroup() {
        if (uriData == null || uriData.getMenuId() == null || uriData.getActionFlg() == null) return false;
        else return forGroup(uriData.getMenuId(), uriData.getActionFlg());
    }

    /**
     * 대상 메쏘드에 대한 접근 권한이 그룹 범위에 있는지 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @param action 접근 행동 타입
     * @return 그룹 범위에 있을 경우 : true
     * 그룹 범위에 있지 않을 경우 : false 
     * */
    public boolean forGroup(String menu, String action) {
        if((getSubject(menu, action) & Permission.GROUP) == Permission.GROUP) return true;
        else return false;
    }

    /**
     * Default Menu에 대한 접근 권한이 상위권한 범위에 있는지 검증함.
     * 
     * @return 상위권한 범위에 있을 경우 : true
     *     상위권한 범위에 있지 않을 경우 : false 
     * */
    public boolean forAuth() {
        if (uriData == null || uriData.getMenuId() == null || uriData.getActionFlg() == null) return false;
        else return forAuth(uriData.getMenuId(), uriData.getActionFlg());
    }
    
    /**
     * 대상 메쏘드에 대한 접근 권한이 상위권한 범위에 있는지 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @param action 접근 행동 타입
     * @return 상위권한 범위에 있을 경우 : true
     * 상위권한 범위에 있지 않을 경우 : false 
     * */
    public boolean forAuth(String menu, String action) {
        if((getSubject(menu, action) & Permission.AUTH) == Permission.AUTH) return true;
        else return false;
    }

    /**
     * Default Menu에 대한 접근 권한이 전체 범위에 있는지 검증함.
     * 
     * @return 전체 범위에 있을 경우 : true
     *       전체 범위에 있지 않을 경우 : false 
     * */
    public boolean forEvery() {
        if (uriData == null || uriData.getMenuId() == null || uriData.getActionFlg() == null) return false;
        else return forEvery(uriData.getMenuId(), uriData.getActionFlg());
    }

    /**
     * 대상 메쏘드에 대한 접근 권한이 전체 범위에 있는지 검증함.
     * 
     * @param menu 접근 대상 메뉴
     * @param action 접근 행동 타입
     * @return 전체 범위에 있을 경우 : true
     * 전체 범위에 있지 않을 경우 : false 
     * */
    public boolean forEvery(String menu, String action) {
        if((getSubject(menu, action) & Permission.EVERY) == Permission.EVERY) return true;
        else return false;
    }

    /**
     * Default Menu에 대한 제어 권한을 검증함.
     * 
     * @return 제어 허용      : true
     *         제어 불가능    : false
     * */
    public boolean isActable() {
        if (uriData == null || uriData.getMenuId() == null || uriData.getActionFlg() == null) return false;
        else return isActable(uriData.getMenuId(), uriData.getActionFlg());
    }

    /**
     * 대상 메쏘드에 대한 제어 권한을 검증함.
     * 패턴형 퍼미션이 있을 경우 해당 메뉴에 대한 접근을 제어함.
     * 
     * @param menu 접근 대상 메뉴
     * @param action 접근 행동 타입
     * @return 제어 허용      : true
     *         제어 불가능    : false
     * */
    public boolean isActable(String menu, String action) {
        // Unlike authorize(menu, action), the whole action string goes to impliesAction without
        // splitting on commas.
        boolean actable = false;
        
        if(permissionList == null) {
            return actable;
        }
        
        for(int i = 0; i < permissionList.size(); i++) {
            Permission perm = (Permission)permissionList.get(i);
            
            if(perm.getName().equalsIgnoreCase(menu)) {
                if(!actable && perm.impliesAction(action)) actable = true;
            }
        }
        
        return actable;
    }

    /**
     * 주어진 메뉴에 대한 접근 행동 타입에 대한 권한 체크 및 처리 범위를 검증하기 위한 메쏘드.
     * 
     * @return Subject 내용이 없을 경우 : 0
     */
    public int getSubject() {
        if (uriData == null || uriData.getMenuId() == null || uriData.getActionFlg() == null) {
            return 0;
        } else {
            return getSubject(uriData.getMenuId(), uriData.getActionFlg());
        }
    }

    /**
     * 주어진 메뉴에 대한 접근 행동 타입에 대한 권한 체크 및 처리 범위를 검증하기 위한 메쏘드.
     * 
     * @param menu 접근 대상 메뉴
     * @param action 접근 행동 타입
     * @return Subject 내용이 없을 경우 : 0
     * */
    public int getSubject(String menu, String action) {
        // ORs the scope bits of every permission whose name matches menu. Returns 0 when none
        // match or no list is loaded.
        int mask = 0;
        
        if (permissionList == null) {
            return mask;
        }
        
        for (int i = 0; i < permissionList.size(); i++) {
            Permission perm = (Permission)permissionList.get(i);
            
            if (perm != null && perm.getName().equalsIgnoreCase(menu)) {
                mask |= perm.getScope(action);
            }
        }
        return mask;
    }

    /**
     * 주어진 필드명에 대한 접근 행동 타입에 대한 
     * SQL Where 절쿼리 생성을 위한 메쏘드.
     * 
     * @param fieldName 검색대상 필드명
     * @return 사용자 정보가 없을 경우 빈 문자열,
     *         사용자 정보가 있을 경우 처리 범위에 따른 쿼리조건문이 생성됨.
     * */
    public String getWhereClause(String fieldName) {
        // The result takes one of four shapes. It is "" with no user data and " " for EVERY scope.
        // It is "( 1<>1 )", matching no rows, when no scope bit is set. Otherwise it is the OR of
        // the OWN, GROUP and AUTH conditions. fieldName goes into the SQL as given; only the two
        // id values are quoted.
        StringBuffer sb = new StringBuffer();
        int mask = getSubject();
        
        if(userData != null && userData.getUsrId() != null && userData.getUsrGrpId() != null) {
            // SQL 문자열 리터럴에 들어가는 값의 작은따옴표를 이스케이프함.
            String usrId = userData.getUsrId().replace("'", "''");
            String usrGrpId = userData.getUsrGrpId().replace("'", "''");
            // EVERY overrides the other scope bits, so none of their conditions are added.
            boolean every = (mask & Permission.EVERY) == Permission.EVERY;
            if(!every && (mask & Permission.OWN) == Permission.OWN) {
                sb.append("( ");
                sb.append(fieldName);
                sb.append("='");
                sb.append(usrId);
                sb.append("'");
                sb.append(" )");
            }
            if(!every && (mask & Permission.GROUP) == Permission.GROUP) {
                if(sb.length() > 0) sb.append(" OR ");
                // SC_USERINFO_TB 에서 SC_USRGRPINFO_TB 의 Parent 컬럼 아래에
                // Connect by prior 해서 자식노드에 해당하는 그룹에 속하는 사용자ID.
                sb.append("( ");
                sb.append(fieldName);
                sb.append(" IN (");
                    sb.append(" SELECT USR_ID FROM SC_USERINFO_TB");
                    sb.append(" WHERE USR_GRP_ID IN (");
                        sb.append(" SELECT USR_GRP_ID FROM SC_USRGRPINFO_TB");
                        sb.append(" CONNECT BY PRIOR USR_GRP_ID=PARENT_GRP_ID");
                        sb.append(" START WITH USR_GRP_ID=");
                        sb.append("'" + usrGrpId + "'");
                    sb.append(")");
                sb.append(" )");
                sb.append(" )");                            
            }
            if(!every && (mask & Permission.AUTH) == Permission.AUTH) {
                if(sb.length() > 0) sb.append(" OR ");
                sb.append("( ");
                sb.append(fieldName);
                sb.append(" IN (");
                    sb.append(" SELECT USR_ID FROM SC_AUTHUSR_TB");
                    sb.append(" WHERE AUTHUSR_ID=");
                    sb.append("'" + usrGrpId + "'");
                sb.append(" )");
                sb.append(" )");
            }
            if(every) {
                sb.append(" ");
            }
            else if(sb.length() == 0) {
                sb.append("( 1<>1 )");    // 모두 허용하지 않음.
            }
            else {
                // The outer parentheses keep the OR terms together when the caller joins the
                // clause with AND. Example: OWN and GROUP give "( ( f='u' ) OR ( f IN (...) ) )".
                sb.insert(0, "( ").append(" )");
            }
        }
        
        return sb.toString();
    }
}
