package jallavan;

// segnaposto: formLista e formModifica ne tengono uno (playQso), nessuno lo usa
public class ascoltaQso {

}
