/*
 * A Serializable holder of settings flags, counters and the config file name Barbear1.config, each
 * with its default.
 */
package com.CalvoVik.barbear;

import java.io.Serializable;

public class Configs implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps already serialized instances readable while field changes
	 * stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
		boolean DISPARO_AUTOMATICO = true;
		
		boolean RUIDO_DE_FUNDO = true;
		
		boolean VIBRAR = true;
		
		int somNum = 1;	
		
		boolean MOSTRAR_darEstrelas = true ;
		
		int NUM_VEZES_MostraDesmo = 0;
		
		String NOME_FICHEIRO = "Barbear1.config";
		
		boolean lamina = true;

}
