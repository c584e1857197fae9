/*
 * The Java side of the native card recognizer NativeOcr. Single-element arrays act as
 * out-parameters for native calls, and the matching long fields cache element 0 for later calls.
 * Calls follow the order startBcr, loadImageFromMemory, doImageRecognition, the field walk,
 * releaseFields, freeImage, closeBcr, finalize, because each native call takes a handle made by an
 * earlier step. Recognized fields form a chain: doImageRecognition stores its head, and
 * moveToNextField advances currentField until it reaches 0. fillBizCard sorts each field into the
 * card's arrays by id, using one of two id tables chosen by ScanConfig.recognitionMode.
 */
package scan.idcard.reg;

public class OcrEngine 
{
    /**
     * Length-1 arrays that native calls fill in place.
     */
    protected long[] bcrHandles = null;
    protected long[] imageHandles = null;
    protected long[] fieldHandles = null;

    protected long bcrHandle = 0;
    protected long imageHandle = 0;
    protected long fieldHandle = 0;

    /**
     * Cursor over the field chain. 0 means the end of the chain or no result.
     */
    protected long currentField = 0;

    // field ids with the _ALT suffix apply when recognitionMode is 2
    private static final int FIELD_NAME = 1;
    /**
     * The tables overlap. Id 3 is the id number in the default table but sex in the mode-2 table,
     * and 4 is sex in one and ethnic group in the other. Name, birth, address and authority share
     * their ids across both.
     */
    private static final int FIELD_ID_NO = 3;
    private static final int FIELD_ID_NO_ALT = 2;
    private static final int FIELD_SEX = 4;
    private static final int FIELD_SEX_ALT = 3;
    private static final int FIELD_ETHNIC = 11;
    private static final int FIELD_ETHNIC_ALT = 4;
    private static final int FIELD_BIRTH = 5;
    private static final int FIELD_ADDRESS = 6;
    private static final int FIELD_AUTHORITY = 7;
    private static final int FIELD_VALID_PERIOD = 9;
    private static final int FIELD_VALID_PERIOD_ALT = 8;

    protected NativeOcr nativeOcr = null;
    
    /**
     * Set only when doImageBCR returns 3, and cleared at the start of every doImageRecognition.
     */
    protected boolean retryNeeded = false;
    
    public OcrEngine()
    {
        bcrHandles = new long[1];
        imageHandles = new long[1];
        fieldHandles = new long[1];
        nativeOcr = new NativeOcr();
    }

    @Override
    public void finalize()
    {
        // Only drops references and zeroes handles. Nothing native is released here, so closeBcr,
        // freeImage and releaseFields must run first. Afterwards those three do nothing because of
        // their null checks.
        bcrHandles = null;
        imageHandles = null;
        fieldHandles = null;
        nativeOcr = null;

        bcrHandle = 0;
        imageHandle = 0;
        fieldHandle = 0;
    }
    
    public boolean startBcr(String cfgFile, String fontDir, int dicttype)
    {
    	boolean success = false;
    	// The native call takes the config file as its option string and the font directory as its
    	// data path. Only a result of 1 counts, and only then is the handle copied out.
    	if (nativeOcr.startBCR(bcrHandles, TextCodec.encodeOcrPath(cfgFile), TextCodec.encodeOcrPath(fontDir), dicttype) == 1)
    	{
			bcrHandle = bcrHandles[0];
			success = true;
		}
    	
    	return success;
    }
    
	public boolean doImageRecognition()
    {
		boolean success = false;
		
		// Cleared first so that isRetryNeeded describes only this call.
		retryNeeded = false;
		
		int ret = nativeOcr.doImageBCR(bcrHandle, imageHandle, fieldHandles);
		System.out.println(" doImageBCR res="+ret);	
		// 1 means success: the chain head is copied both to fieldHandle, which releaseFields
		// needs, and to currentField, the cursor. 3 requests a retry. Any other value is a plain
		// failure.
		if (ret == 1)
        {
    	    fieldHandle = fieldHandles[0];
    		currentField = fieldHandle;
    		success = true;
        }
		else if(ret == 3)
		{
			retryNeeded = true;
		}

		return success;
    }
    
    public void closeBcr()
    {
    	if (bcrHandles != null && nativeOcr != null)
    	{
    		// The handles are zeroed afterwards so a later call cannot pass a closed handle.
    		nativeOcr.closeBCR(bcrHandles);
			bcrHandles[0] = 0;
			bcrHandle = 0;
		}
    }
    
    public long getYDataFromRgb(byte[] colorData, int width, int height)
    {
    	return nativeOcr.getYData(colorData, width, height);
    }
    
    public boolean loadImageFromMemory(long pYData, int width, int height, int component)
    {
    	boolean success = false;

		// An address of 0 means no pixels, so native code is not called and the method returns
		// false. bcrHandle must already come from startBcr.
		if(pYData != 0)
		{
			imageHandle = nativeOcr.loadImageMem(bcrHandle, pYData, width, height, component);
    		if (imageHandle != 0)
    		{
	    	    imageHandles[0] = imageHandle;
	    		success = true;
    		}
		}

		return success;
    }
    
    public void freeImage()
    {
    	if (nativeOcr != null)
    	{
			nativeOcr.freeImage(bcrHandle, imageHandles);
			imageHandles[0] = 0;
			imageHandle = 0;
		}
    }
    
    public boolean isImageValid()
    {
    	boolean success = false;
    	
    	if (nativeOcr != null)
	    {
    		int grade = nativeOcr.imageChecking(bcrHandle, imageHandle, ScanConfig.imageCheckLevel);
			// Only grade 2 counts. OcrAdapter treats it as the cue to prompt the user.
			if(grade == 2)
				success = true;
		}
    	
    	return success;
    }
    
    public boolean isRetryNeeded()
	{
		return retryNeeded;
	}
	
    public static void cancelNativeOcr()
    {
    	System.out.println(" call NativeOcr.setCancel()...");
    	// A static native flag, so it affects recognition on every engine instance.
    	NativeOcr.setCancelled(true);
	}
	
    public int getFieldId()
    {
    	return nativeOcr.getFieldId(currentField);
    }
    
    public String readFieldText(int keyLanguage)
    {
		// The native call receives the buffer's 512-byte capacity. TextCodec decodes the bytes it
		// fills in.
		byte[] buffer = new byte[512];
		nativeOcr.getFieldText(currentField, buffer, buffer.length);
		return TextCodec.decodeText(buffer);
    }
    
    public void moveToNextField()
    {
    	// At the end of the chain currentField stays 0 instead of being passed to native code.
    	if(!isFieldEnd())
    	{		
    		currentField = nativeOcr.getNextField(currentField);
		}
    }
    
    public boolean hasPinYin()
    {
    	return nativeOcr.hasPinYin(currentField) == 1;
    }
    
    public String readPinYin()
    {
		byte[] buffer = new byte[256];
		// Pinyin gets a 256-byte buffer, half the size used for field text.
		nativeOcr.getPinYin(currentField, buffer, buffer.length);
		return TextCodec.decodeText(buffer);
    }

    public boolean isFieldEnd()
    {
    	return (currentField == 0);
    }

    public void releaseFields()
    {
    	if (nativeOcr != null)
    	{
			// Frees by the chain head in fieldHandle rather than currentField, because the field
			// walk leaves currentField at 0.
			nativeOcr.freeBField(bcrHandle, fieldHandle, 0);
			fieldHandles[0] = 0;
			fieldHandle = 0;
			currentField = 0;
		}
    }
    
    public boolean fillBizCard(IdCardInfo bizcard, int keyLanguage)
    {
    	// Returns true for any non-null card, even one with no fields. A null card returns false
    	// and walks nothing. Each category keeps at most five entries, and later fields with the
    	// same id are skipped. Text is appended with +=, so array elements should start as
    	// strings; a null element would yield text beginning with "null". Example: ids 1, 3, 4
    	// fill names[0], idNumbers[0] and genders[0] in the default mode. In mode 2 they fill
    	// names[0], genders[0] and nations[0].
    	boolean success = false;
    	
    	if (bizcard != null)
    	{
    		success = true;
    		int cAName = 0;
    		int cAAddress = 0;
    		int cAIssueAuthority = 0;
    		int cAValidPeriodSt = 0;

    		int cAIdno = 0;
    		int cASex = 0;
    		int cAEthnic = 0;
    		int cABirthday = 0;
    		
    		while(!isFieldEnd())
    		{
    			// The mode is read again for each field, so changing it during a walk switches
    			// tables partway through.
    			if (ScanConfig.recognitionMode == 2)
    			{
    				switch(getFieldId())
    	    		{
    	    			case FIELD_NAME:
	    	    			if(cAName < 5)
	    	    			{
	    	    				bizcard.names[cAName] += readFieldText(keyLanguage);
	    	    				cAName++;
	    	    			}
	    	    			break;

	    	    		case FIELD_ID_NO_ALT:
	    	    			if(cAIdno < 5)
	    	    			{
	    	    				bizcard.idNumbers[cAIdno] += readFieldText(keyLanguage);
	    	    				cAIdno++;
	    	    			}
	    	    			break;

	    	    		case FIELD_SEX_ALT:
	    	    			if(cASex < 5)
	    	    			{
	    	    				bizcard.genders[cASex] += readFieldText(keyLanguage);
	    	    				cASex++;
	    	    			}
	    	    			break;

	    	    		case FIELD_ETHNIC_ALT:
	    	    			if(cAEthnic < 5)
	    	    			{
	    	    				bizcard.nations[cAEthnic] += readFieldText(keyLanguage);
	    	    				cAEthnic++;
	    	    			}
	    	    			break;

	    	    		case FIELD_BIRTH:
	    	    			if(cABirthday < 5)
	    	    			{
	    	    				bizcard.births[cABirthday] += readFieldText(keyLanguage);
	    	    				cABirthday++;
	    	    			}
	    	    			break;

	    	    		case FIELD_ADDRESS:
	    	    			if(cAAddress < 5)
	    	    			{
	    	    				bizcard.addresses[cAAddress] += readFieldText(keyLanguage);
	    	    				cAAddress++;
	    	    			}
	    	    			break;
	    	    			
	    	    		case FIELD_AUTHORITY:
	    	    			if(cAIssueAuthority< 5)
	    	    			{
	    	    				bizcard.issuers[cAIssueAuthority] += readFieldText(keyLanguage);
	    	    				cAIssueAuthority++;
	    	    			}
	    	    			break;

	    	    		case FIELD_VALID_PERIOD_ALT:
	    	    			if(cAValidPeriodSt < 5)
	    	    			{
	    	    				bizcard.validities[cAValidPeriodSt] += readFieldText(keyLanguage);
	    	    				cAValidPeriodSt++;
	    	    			}
	    	    			break;
	    	    			
		    			default:
		    	    		break;
		    		}
    			}
    			else
    			{
    				switch(getFieldId())
    	    		{
    	    			case FIELD_NAME:
	    	    			if(cAName < 5)
	    	    			{
	    	    				bizcard.names[cAName] += readFieldText(keyLanguage);
	    	    				cAName++;
	    	    			}
	    	    			break;

	    	    		case FIELD_ID_NO:
	    	    			if(cAIdno < 5)
	    	    			{
	    	    				bizcard.idNumbers[cAIdno] += readFieldText(keyLanguage);
	    	    				cAIdno++;
	    	    			}
	    	    			break;

	    	    		case FIELD_SEX:
	    	    			if(cASex < 5)
	    	    			{
	    	    				bizcard.genders[cASex] += readFieldText(keyLanguage);
	    	    				cASex++;
	    	    			}
	    	    			break;

	    	    		case FIELD_BIRTH:
	    	    			if(cABirthday < 5)
	    	    			{
	    	    				bizcard.births[cABirthday] += readFieldText(keyLanguage);
	    	    				cABirthday++;
	    	    			}
	    	    			break;

	    	    		case FIELD_ADDRESS:
	    	    			if(cAAddress < 5)
	    	    			{
	    	    				bizcard.addresses[cAAddress] += readFieldText(keyLanguage);
	    	    				cAAddress++;
	    	    			}
	    	    			break;
	    	    			
	    	    		case FIELD_AUTHORITY:
	    	    			if(cAIssueAuthority< 5)
	    	    			{
	    	    				bizcard.issuers[cAIssueAuthority] += readFieldText(keyLanguage);
	    	    				cAIssueAuthority++;
	    	    			}
	    	    			break;

	    	    		case FIELD_VALID_PERIOD:
	    	    			if(cAValidPeriodSt < 5)
	    	    			{
	    	    				bizcard.validities[cAValidPeriodSt] += readFieldText(keyLanguage);
	    	    				cAValidPeriodSt++;
	    	    			}
	    	    			break;

	    	    		case FIELD_ETHNIC:
	    	    			if(cAEthnic < 5)
	    	    			{
	    	    				bizcard.nations[cAEthnic] += readFieldText(keyLanguage);
	    	    				cAEthnic++;
	    	    			}
	    	    			break;
	    	    			
		    			default:
		    	    		break;
		    		}
    			}
        		
        		// Pinyin from any field, whatever its id, is appended to rawText followed by one
        		// space.
        		if(hasPinYin())
        		{
        			bizcard.rawText += 	readPinYin();
        			bizcard.rawText += ScanConfig.SPACE_1;
        		}

        		// Advancing last ensures every field is read before the cursor moves. The loop
        		// ends when native code returns 0.
        		moveToNextField();
    		}
    	}
    	
    	return success;
    }

}
