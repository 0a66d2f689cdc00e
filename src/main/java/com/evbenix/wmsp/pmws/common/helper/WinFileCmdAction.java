/*
 * Carries out the copy and move steps on Windows by running the copy or move command with source
 * and destination as separate arguments, adding the /Y or /y switch when overwrite is set; success
 * means act saw exit status 0.
 */
package com.evbenix.wmsp.pmws.common.helper;

public class WinFileCmdAction extends FileCmdAction {
	
	protected WinFileCmdAction() {
		
	}
	
	protected boolean copy(String src, String dest, boolean overwrite) {
		boolean rslt = false;
		
		String[] cmd = null;
		
		// The array is sized to hold the command, the optional switch, the source and the
		// destination with no empty slot, so exec never receives a null element.
		if(overwrite) {
			cmd = new String[4];
		}
		else {
			cmd = new String[3];
		}
		
		int idx = 0;
		
		cmd[idx++] = "copy";
		
		if(overwrite) {
			cmd[idx++] = "/Y";
		}
		
		cmd[idx++] = src;
		cmd[idx++] = dest;

		
		try {
			super.act(cmd);

			// act waits for the command and throws on a nonzero exit status.
			rslt = true;
		} catch (Exception e) {
			e.printStackTrace();
			rslt = false;
		}
		
		return rslt;
	}
	
	protected boolean move(String src, String dest, boolean overwrite) {
		boolean rslt = false;
		
		String[] cmd = null;
		
		if(overwrite) {
			cmd = new String[4];
		}
		else {
			cmd = new String[3];
		}
		
		int idx = 0;
		
		cmd[idx++] = "move";
		
		if(overwrite) {
			cmd[idx++] = "/y";
		}
		
		cmd[idx++] = src;
		cmd[idx++] = dest;
		
		try {
			super.act(cmd);

			rslt = true;
		} catch (Exception e) {
			e.printStackTrace();
			rslt = false;
		}
		
		return rslt;
	}
	
	/**
	 * Takes the operation, source, destination, then y for mkdir and y for overwrite, and
	 * dispatches to moveTo or copyTo; with fewer than five arguments nothing runs.
	 */
	public static void main(String[] args) {
		FileCmdAction act = new WinFileCmdAction();
		
		if(args != null && args.length > 4) {
			boolean mkdir = false;
			boolean overwrite = false;
			
			if(args[3].equalsIgnoreCase("y")) {
				mkdir = true;
			}
			
			if(args[4].equalsIgnoreCase("y")) {
				overwrite = true;
			}
			
			if(args[0].equalsIgnoreCase("move")) {
				act.moveTo(args[1], args[2], mkdir, overwrite);
			}
			else if(args[0].equalsIgnoreCase("copy")) {
				act.copyTo(args[1], args[2], mkdir, overwrite);
			}	
		}
	}

}
