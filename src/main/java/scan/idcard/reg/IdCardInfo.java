/*
 * Holds one recognised ID card as fixed-size string arrays per field, filled by the OCR engine and
 * joined per field by IdCardScanner.
 */
package scan.idcard.reg;

/**
 * 身份证识别结果: each field keeps up to 5 recognised pieces in the order the engine reports
 * them (a long address comes as several lines). All slots start as "", because OcrEngine appends
 * with +=.
 */
public class IdCardInfo
{
	/**
	 * Every field array has exactly this length, and join reads all of its slots.
	 */
	public static final int MAX_ITEMS = 5;

	public String[] names = emptyItems();
	public String[] idNumbers = emptyItems();
	public String[] genders = emptyItems();
	public String[] nations = emptyItems();
	public String[] births = emptyItems();
	public String[] addresses = emptyItems();
	public String[] issuers = emptyItems();
	public String[] validities = emptyItems();
	/** Pinyin of the fields that have one, each followed by a space. */
	public String rawText = "";

	private static String[] emptyItems()
	{
		String[] items = new String[MAX_ITEMS];
		for (int i = 0; i < MAX_ITEMS; i++)
		{
			items[i] = "";
		}
		return items;
	}
}
