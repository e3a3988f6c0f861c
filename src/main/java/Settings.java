/*
 * Loads a text settings file through WebDriver and turns it into name/value pairs. The constructor
 * starts the read. Callers then poll isLoaded until it returns true; that call parses the bytes
 * once and drops the file handle, after which GetSetting looks up values. Parsing uses the inner
 * FileIO cursor, which converts the bytes to unsigned chars and walks them by index, keeping eof
 * in step with the position.
 */
import java.util.Hashtable;

import wildtangent.webdriver.WT;
import wildtangent.webdriver.WTFile;

public class Settings {
	Hashtable m_settings;
	WTFile m_wtFile;
	String m_path;

	/**
	 * A missing name returns the literal "Invalid Key", never null.
	 */
	String GetSetting(String name) {
		if (m_settings.containsKey(name))
			return (String)m_settings.get(name);
		return "Invalid Key";
	}

	public Settings(WT wt, String path) {
		m_path = path;
		m_wtFile = wt.readFile(m_path, 1);
		m_settings = new Hashtable();
	}

	private void Parse() {
		FileIO f = new FileIO(m_wtFile.readAll());

		while(!f.eof()) {
			f.skipWhitespace();
			String name = f.readTextString();
			// A token starting with // or # marks a comment line, and the rest of that line is
			// skipped.
			if(name.startsWith("//")||name.startsWith("#")) {
				f.skipToEndOfLine();
				continue;
			}
			f.skipWhitespace();
			String value=f.readTextString();
			// Accepts both "name = value" and "name value". For "speed = 5" the first token after
			// speed is "=", so the next token, 5, becomes the value.
			if(value.equals("=")||value.equals("")) {
				f.skipWhitespace();
				value=f.readTextString();
			}
			// Empty names or values are dropped, and a repeated name keeps its last value.
			if(name.length()>0 && value.length()>0)
				m_settings.put(name,value);
		}
	}

    boolean isLoaded() {
		if (m_wtFile != null) {
			boolean loaded = m_wtFile.isLoaded();
			if (loaded) {
				Parse();
				// Clearing the handle makes later calls return true without parsing again.
				m_wtFile = null;
			}
			return loaded;
		}
		return true;
    }

    public class FileIO {
        char[] chars;
        int index;
        boolean eof;

       	public FileIO() {
       	}

        public FileIO(byte[] data) {
			chars = ByteArrayToCharArray(data);
			eof = chars.length <= index;
        }

        public void skipToEndOfLine() {
			// Stops at the newline, then steps past it.
			while(!eof && chars[index]!='\n') {
					index++;
					eof = index >= chars.length;
			}
			index++;
			eof = chars.length <= index;
		}

		public void skipWhitespace() {
			while(!eof &&
				(chars[index]==' ' ||
				 chars[index]=='\0' ||
				 chars[index]=='\t' ||
				 chars[index] =='\n' ||
				 chars[index] =='\r')) {
					index++;
					eof = chars.length <= index;
			}
			eof = chars.length <= index;
		}

		//Reads characters up to the terminating zero, then skips it
        public String readStringTerminatedByZero() {
            String text = "";

			while(!eof && chars[index]!='\0') {
				text = text + chars[index];
				index++;
				eof = index >= chars.length;
			}
			index++;
			return text;
        }

        public String readTextString() {
            String text = "";

			// A token ends at a zero, space, tab, CR or LF, which is left unread; callers use
			// skipWhitespace to move past it.
			while(!eof && chars[index]!=0 && chars[index] != ' ' && chars[index] != '\t' && chars[index] != '\n' && chars[index] != '\r')
			{
				text = text + chars[index];
				index++;
				eof = index >= chars.length;
			}
			return text;
		}

        public char readChar() {
        	index++;
			return chars[index - 1];
		}

		public char[] readBytes(int i) {
			char[] bytes = new char[i];
			int bytesRead = 0;
			for(int k = 0; k < i && index < chars.length; k++)
			{
				bytes[bytesRead++] = chars[index++];
			}
			eof = chars.length <= index;
			if(eof)
				return null;
			else
				return bytes;
		}

		public byte[] readSignedBytes(int i) {
			byte[] bytes = new byte[i];
			int bytesRead = 0;
			for(int k = 0; k < i && index < chars.length; k++)
			{
				bytes[bytesRead++] = (byte)chars[index++];
			}
			eof = chars.length <= index;
			if(eof)
				return null;
			else
				return bytes;
		}

		public boolean eof() {
			return eof;
		}

		public void advanceBytes(int i) {
			index = index + i;
		}

		public int readShort() {
			char[] bytes = readBytes(2);
			if(eof)
				return 0;
			// Big-endian: chars 0x01 and 0x02 give 0x0102, which is 258.
			return bytes[0] << 8 | bytes[1];
		}

		public int readInt() {
			char[] bytes = readBytes(4);
			if(eof)
				return 0;
			return bytes[0] << 24 | bytes[1] << 16 | bytes[2] << 8 | bytes[3];
		}

		public float readFloat() {
			int i = readInt();
			if(eof)
				return 0.0F;
			else
				return Float.intBitsToFloat(i);
		}

		public byte readByte() {
			index++;
			return (byte)chars[index - 1];
		}

		char[] ByteArrayToCharArray(byte[] a) {
			char[] ans = new char[a.length];
			for(int i = 0; i < a.length; i++)
            {
            	// Java bytes are signed, so -1 becomes 255, giving each char an unsigned value
            	// from 0 to 255.
            	if (a[i] < 0)
            	{
            		ans[i] = (char)(a[i] + 256);
            	} else
				{
					ans[i] = (char)a[i];
				}
            }

            return ans;
        }
    }
}
