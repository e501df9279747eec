//** 
//*
//* GLOBAL: FILE LEVEL
//* DESCRIPTION: Shows file level identity.
//*
//* 
//* The below application is used to identify the delivered build.
//*

public class What {
	/**
	 * Arguments are ignored; each "@(#)" prefix marks a line the what utility extracts.
	 */
	public static void main(String argv[]){
		/* 
		 * This line outputs the what string without formatting
		 * */
		System.out.println("@(#)/repo/jenkins1/workspace/Client_Delivery/repo/crbs/build/lm/emas/launchpadLmU launchpad jvm \n@(#)CXC1725059/27 R400A46 ${datetime} 93d6b094-c793071d-9ad4\n");

	}  //main
} //What
