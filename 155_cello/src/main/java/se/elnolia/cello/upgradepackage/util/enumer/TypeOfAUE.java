/*
 * The two strings, "C-AUE" and "Java AUE" with a space, are the only instances; equals compares by
 * string value.
 */
package se.elnolia.cello.upgradepackage.util.enumer;

public class TypeOfAUE extends Enumer{

	private  TypeOfAUE(String aValue) {
		super(aValue);
	}

	public boolean equals(TypeOfAUE aValue){
		
		return super.equals(aValue.getValue());
	}
	
	public final static TypeOfAUE  C_AUE		= new TypeOfAUE("C-AUE");
	
	public final static TypeOfAUE  JavaAUE		= new TypeOfAUE("Java AUE");
	
	
	
	
}
