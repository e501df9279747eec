/**
 * Builds a two-line identification string, each line prefixed with the @(#) marker, and prints it
 * when run directly.
 */
public class What {

	final static public String getCadeWhatString() {
		final String buildDate = "2016-06-28 11:25:36 CEST 2016-06-28";
		final String buildTime = buildDate + "11:25:36:0209AM";

		final String releaseVersionLabel = "CXC1122844_2";
		
		String format = "@(#)MOM jvm";
		// Second line joins the release label, a fixed tag and the build timestamp, separated by
		// spaces.
		format += "\n@(#)"+releaseVersionLabel+" R138B "+buildTime; //what compatible
		return format;
	}

	public static void main(String[] args) {
		System.out.println( getCadeWhatString() );
	}
}
