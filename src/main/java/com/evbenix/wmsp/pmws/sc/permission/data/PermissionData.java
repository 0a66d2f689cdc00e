/*
 * Holds one permission record (id, permission string, name, description, menu, service type and
 * audit fields) behind plain getters and setters. Authenticator builds a Permission from each
 * record's getMenuId, getPermission and getSvcType. makePermId derives a fixed-width id from the
 * current clock, and toString renders five of the fields.
 */
package com.evbenix.wmsp.pmws.sc.permission.data;

import com.evbenix.wmsp.pmws.common.EntityData;

public class PermissionData implements EntityData {
    private String permId;
    private String permission;
    private String permNm;
    private String permDesc;
    private String menuId;
    private String menuNm;
    private String modDt;
    private String regDt;
    private String regUsrId;
    private String modUsrId;
    /**
     * Authenticator reads this one character per bit: any character other than N or n at index j
     * sets bit 2^j, so "YNY" gives mask 5.
     */
    private String svcType;
    
    public PermissionData() {
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public final String getMenuNm() {
        return menuNm;
    }

    public final void setMenuNm(final String menuNm) {
        this.menuNm = menuNm;
    }

    public String getPermDesc() {
        return permDesc;
    }

    public void setPermDesc(String permDesc) {
        this.permDesc = permDesc;
    }

    public String getPermId() {
        return permId;
    }

    public void setPermId(String permId) {
        this.permId = permId;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getPermNm() {
        return permNm;
    }

    public void setPermNm(String permNm) {
        this.permNm = permNm;
    }

    public final String getModDt() {
        return modDt;
    }

    public final void setModDt(String modDt) {
        this.modDt = modDt;
    }

    public final String getRegDt() {
        return regDt;
    }

    public final void setRegDt(String regDt) {
        this.regDt = regDt;
    }

    public final String getModUsrId() {
        return modUsrId;
    }

    public final void setModUsrId(String modUsrId) {
        this.modUsrId = modUsrId;
    }

    public final String getRegUsrId() {
        return regUsrId;
    }

    public final void setRegUsrId(String regUsrId) {
        this.regUsrId = regUsrId;
    }

    public String getSvcType() {
        return svcType;
    }

    public void setSvcType(String svcType) {
        this.svcType = svcType;
    }

    /**
     * Splits the millisecond clock into two-digit pairs, maps each pair to one character,
     * right-aligns the characters in a len-wide string and pads the left with '0'. len must be at
     * least the pair count, or the first index is negative and the write throws.
     */
    public String makePermId(int len) {
        int digit = 0;
        String digitStr = "";
        String currentMillis = System.currentTimeMillis() + "";
        int curLen = currentMillis.length();
        // Pair count, rounded up: a 13-digit clock gives 6 full pairs plus 1.
        int multiple = (curLen / 2) + (((curLen % 2) == 0) ? 0 : 1 );
        byte[] result = new byte[len];
        System.out.println(multiple); 
        for (int i = len - multiple, pos = 1; i < len; i++, pos++){
            if (pos*2 > curLen) {
                // An odd-length clock leaves a single trailing digit, which is used as its own
                // pair.
                digitStr = currentMillis.substring(2*(pos-1));
            }
            else {
                digitStr = currentMillis.substring(2*(pos-1), 2*pos);
            }
            digit = Integer.parseInt(digitStr);
            // Moves the 0..40 remainder onto '1'..'Y'; for example, "34" gives 49+34=83, 'S'.
            digit = (digit%41) + '1';
            // Characters between '9' and 'A' become '0'; "12" gives 61 ('=') and so '0'. For clock
            // 1234567890123 and len 10, the result is 0000S0V904.
            if (digit > '9' && digit < 'A') {
                digit = '0';
            }
            result[i] = (byte)digit;
        }
        for (int i = 0; i < len - multiple; i++){
            result[i] = 48;
        }
        return new String(result);
    }
    /**
     * One bracketed field per line; menu name, service type and audit fields are left out.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("[permId=");
        sb.append(permId);
        sb.append("]\n");
        sb.append("[permission=");
        sb.append(permission);
        sb.append("]\n");
        sb.append("[permNm=");
        sb.append(permNm);
        sb.append("]\n");
        sb.append("[permDesc=");
        sb.append(permDesc);
        sb.append("]\n");
        sb.append("[menuId=");
        sb.append(menuId);
        sb.append("]\n");        
        return sb.toString();
    }
}
