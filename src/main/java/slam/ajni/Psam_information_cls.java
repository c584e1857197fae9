/*
 * Plain data holder of fixed-size byte buffers plus byte and short scalars, with no behavior
 * beyond allocation. All fields are public and non-final, so callers read, write or replace them
 * directly.
 */
package slam.ajni;

public class Psam_information_cls {
	public byte[] serialNo;
	public byte[] terminalCode;
	public byte[] cardNo;
	public byte[] cardName;
	public byte[] cardAddress;
	public byte[] issueTime;
	public byte[] expireTime;
	public byte[] randomNum;
	public byte[] pinCode;
	public byte[] keyIndex;
	public byte[] authCode;
	public byte[] branchCode;
	public byte[] challenge;
	public byte[] keyTable;
	public byte[] extraInfo;
	public byte status;
	public short typeCode;
	public short slotNo;
	public short maxLen;
	public byte[] payload;
	public short nameLen;
	public short pinLen;
	public short keyLen;
	public short seqNo;
	public byte[] sessionKey;
	public byte[] macKey;
	public byte[] encKey;
	public byte[] mac;
	public byte[] dateBuf;
	public byte[] timeBuf;
	public byte[] versionBuf;
	public byte[] resultBuf;
	public byte[] statusBuf;
	public short timeout;
	
	public Psam_information_cls()
	{
		// Each of the 25 array fields is allocated here with a fixed length, so none of them is
		// null after construction. The nine scalar fields keep Java's default of zero until a
		// caller sets them. Code that writes into these buffers must respect the lengths chosen
		// here.
		serialNo = new byte[21];
		terminalCode = new byte[21];
		cardNo = new byte[31];
		cardName = new byte[31];
		cardAddress = new byte[31];
		issueTime = new byte[21];
		expireTime = new byte[21];
		randomNum = new byte[4];
		pinCode = new byte[4];
		keyIndex = new byte[4];
		authCode = new byte[4];
		branchCode = new byte[21];
		challenge = new byte[16];
		keyTable = new byte[256];
		extraInfo = new byte[31];
		payload = new byte[51];
		sessionKey = new byte[21];
		macKey = new byte[21];
		encKey = new byte[256];
		mac = new byte[17];
		dateBuf = new byte[8];
		timeBuf = new byte[7];
		versionBuf = new byte[10];
		resultBuf = new byte[20];
		statusBuf = new byte[2];
	}
}
