package com.evbenix.wmsp.pmws.sm.board.data;

/**
 * One attached file of a notice, named by its SEQ_NO.
 */
public class ShopFileData {

	/**
	 * A long cannot be null, so seqNO reads 0 until it is set.
	 */
	private long seqNO;

	public long getSeqNO() {
		return seqNO;
	}
	public void setSeqNO(long seqNO) {
		this.seqNO = seqNO;
	}
}
