package com.evbenix.wmsp.pmws.sc.msg.action;

import com.evbenix.wmsp.pmws.common.action.ActionForJsp;
import com.evbenix.wmsp.pmws.common.msg.ActionCommand;
import com.evbenix.wmsp.pmws.sc.msg.action.manager.MsgManager;

/**
 * msg 관련 Action들이 상속하는 추상 Action Class
 * 
 */
public abstract class MsgAction extends ActionForJsp
{

    /** msg 정보 관리 Manager */
    protected MsgManager msgManager;

    /**
     * 기본 생성자 
     */
    protected MsgAction()
    {
        /** msg 정보 관리 Manager 생성*/
        this.msgManager = new MsgManager();
    }

    /**
     * @param actionCommand ActionCommand
     */
    protected MsgAction(ActionCommand actionCommand)
    {
        // super(...) must come first, so the manager is assigned afterwards. No constructor
        // delegates through this(...), so each one repeats the assignment.
        super(actionCommand);
        // Every action instance gets its own MsgManager. The execute methods of subclasses rely on
        // this field never being null.
        this.msgManager = new MsgManager();
    }

    /**
     * @param actionCommand ActionCommand
     * @param successPage 성공시 이동될 페이지명
     */
    protected MsgAction(ActionCommand actionCommand, String successPage)
    {
        super(actionCommand, successPage);
        this.msgManager = new MsgManager();
    }

    /**
     * @param actionCommand ActionCommand
     * @param successPage 성공시 이동될 페이지명
     * @param errorPage 실패시 이동될 페이지명
     */

    protected MsgAction(ActionCommand actionCommand, String successPage, String errorPage)
    {
        super(actionCommand, successPage, errorPage);
        this.msgManager = new MsgManager();
    }
    /**
     * @param commandCode 명령 코드
     */
    protected MsgAction(String commandCode)
    {
        super(commandCode);
        this.msgManager = new MsgManager();
    }

    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     */
    protected MsgAction(String commandCode, String successPage)
    {
        super(commandCode, successPage);
        this.msgManager = new MsgManager();
    }
    
    /**
     * @param commandCode 명령 코드
     * @param successPage 성공시 이동될 페이지명
     * @param errorPage 실패시 이동될 페이지명
     */

    protected MsgAction(String commandCode, String successPage, String errorPage)
    {
        super(commandCode, successPage, errorPage);
        this.msgManager = new MsgManager();
    }

}
