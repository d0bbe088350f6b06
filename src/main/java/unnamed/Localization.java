/*
 * Maps numeric text ids to UI strings for the current MainCanvas.language value. Four language
 * codes have their own translation tables. Every other code, and any id that a table lacks, falls
 * through to a shared table of language names, which show each name in its own language whatever
 * is selected. Anything else becomes an empty string. Callers keep only the int constants, so the
 * same id yields different text once the language changes.
 */
package unnamed;

public final class Localization {
    public static String getString(int id) {
        // Only codes 0, 2, 5 and 6 have tables; a code such as 1 or 3 skips straight to the
        // language-name switch below, so its menu items come back as empty strings.
        switch (MainCanvas.language) {
	case 0: // English
	    // Each inner case returns directly; an id with no case here reaches the break and then the
	    // shared switch, so for example ENGLISH (8) under code 0 returns "English".
	    switch (id) {
	    case MOREGAMES: return "More Games";
	    case START: return "Start Scan";
	    case OPTIONS: return "Options";
	    case EXIT: return "Exit";
	    case QUIT: return "Quit the game?";
	    case HELP: return "Help";
	    case ABOUT: return "About";
	    case LANGUAGE: return "Language";

	    case OK: return "Ok";
	    case BACK: return "Back";

            case TEXT_HELP_INTERACT: return "If your device has a touch screen then use it to interact. If not use left, right, up, down, fire and soft keys. Alternatively you can use 2, 4, 6, 8 keys to navigate and 5 to execute";
            // The embedded \n separators only become separate lines if the drawing code breaks on
            // them, as TextRenderer.wrapText does.
            case TEXT_ABOUT: return "X Ray Scanner\nVersion: 1.1\n\nDistributed by:\n© 2012 Acme Publishing Ltd\nAll rights reserved\n\nSample Street 1\n12345 Sampletown\nGermany\n\nDeveloped by:\n© 2012 Example Studio Ltd\nAll rights reserved\n\nSupport:\nhelp@publisher.example";
            case TEXT_START: return "Start";

	    case HEAD : return "Scan head";
	    case CHEST : return "Scan chest";
	    case HAND_LEFT : return "Scan left hand";
	    case HAND_RIGHT : return "Scan right hand";
	    case LEG_LEFT : return "Scan left foot";
	    case LEG_RIGHT : return "Scan right foot";
	    // Ids 22 to 28 cover the scan texts; each table must list the same ids, or a missing one
	    // renders as an empty string in that language.
	    case TEXT_TOUCH_TO_START : return "Press fire (5) or touch screen to start";
	    }
	    // Reached only when the id has no English case; this break leaves the outer switch and
	    // control goes on to the shared fallback.
	    break;

	case 2: // Deutsch
	    switch (id) {
	    case MOREGAMES: return "Mehr Spiele";
	    case START: return "Scan starten";
	    case OPTIONS: return "Optionen";
	    case EXIT: return "Beenden";
	    case QUIT: return "Wirklich beenden?";
	    case HELP: return "Hilfe";
	    case ABOUT: return "Impressum";
	    case LANGUAGE: return "Sprache";

	    case OK: return "Ok";
	    case BACK: return "Zurück";

            case TEXT_HELP_INTERACT: return "Falls ihr Handy einen Touchscreen besitzt, dann benutzen sie diesen zur Interaktion. Verwenden sie ansonsten die Tasten Links, Rechts, Oben, Unten, Eingabe sowie die Softkeys. Alternativ können sie die Tasten, 2,4,6 und 8 zur Navigation und die Taste 5 zur Eingabe verwenden.";
            case TEXT_ABOUT: return "X Ray Scanner\nVersion: 1.1\n\nVertrieb durch:\n© 2012 Acme Publishing Ltd\nAll rights reserved\n\nSample Street 1\n12345 Sampletown\nGermany\n\nEntwickelt von:\n© 2012 Example Studio Ltd\nAll rights reserved\n\nFragen oder Probleme?\nhelp@publisher.example";
            case TEXT_START: return "Start";

	    case HEAD : return "Kopf scannen";
	    case CHEST : return "Brust scannen";
	    case HAND_LEFT : return "Linke Hand scannen";
	    case HAND_RIGHT : return "Rechte Hand scannen";
	    case LEG_LEFT : return "Linken Fuß scannen";
	    case LEG_RIGHT : return "Rechten Fuß scannen";
	    case TEXT_TOUCH_TO_START : return "Drücke die Feuertaste (5) oder berühre den Bildschirm um fortzufahren";
	    }
	    break;

	case 5: // Francais
	    switch (id) {
	    case MOREGAMES: return "Plus de jeux";
	    case START: return "Démarrer le scan";
	    case OPTIONS: return "Options";
	    case EXIT: return "Quitter";
	    case QUIT: return "Désirez-vous quitter?";
	    case HELP: return "Aide";
	    case ABOUT: return "A propos de";
	    case LANGUAGE: return "Langue";

	    case OK: return "Ok";
	    case BACK: return "Retour";

            case TEXT_HELP_INTERACT: return "Si votre téléphone est tactile, servez-vous de l'écran pour interagir. Si ce n'est pas le cas, utilisez les touches gauche, droite, haut, bas, Action ainsi que les touches dynamiques. Sinon, vous pouvez utiliser les touches 2, 4, 6, 8 pour la navigation et 5 pour confirmer.";
            case TEXT_ABOUT: return "Scanner Rayon X\nVersion: 1.1\n\nDistribué par:\n© 2012 Acme Publishing Ltd\nAll rights reserved\n\nSample Street 1\n12345 Sampletown\nAllemagne\n\nDéveloppé par:\n© 2012 Example Studio Ltd\nAll rights reserved\n\nQuestions, problèmes?\nhelp@publisher.example";
            case TEXT_START: return "Demarrer";

	    case HEAD : return "Scanner tête";
	    case CHEST : return "Scanner poitrine";
	    case HAND_LEFT : return "Scanner main gauche";
	    case HAND_RIGHT : return "Scanner main droite";
	    case LEG_LEFT : return "Scanner pied gauche";
	    case LEG_RIGHT : return "Scanner pied droit";
	    case TEXT_TOUCH_TO_START : return "Appuyer sur \"fire\" (5) ou toucher l'écran pour démarrer";
	    }
	    break;

	case 6: // Espanol
	    switch (id) {
	    case MOREGAMES: return "Más juegos";
	    case START: return "Nuevo Juego";
	    case OPTIONS: return "Opciones";
	    case EXIT: return "Salir";
	    case QUIT: return "¿Deseas salir del juego?";
	    case HELP: return "Ayuda";
	    case ABOUT: return "Acerca de";
	    case LANGUAGE: return "Idioma";

	    case OK: return "Ok";
	    case BACK: return "Volver";

            case TEXT_HELP_INTERACT: return "Si su dispositove es táctil, por favor utilice la pantalla para el uso del juego. De lo contrario utilice las teclas 2, 4, 6 y 8 para la navegación y la tecla 5 para aceptar. El Joystick puede ser también utilizado.";
            case TEXT_ABOUT: return "Escaner de Rayos X\nVersión: 1.1\n\nDistribuido por:\n© 2012 Acme Publishing Ltd\nTodos los derechos reservados\n\nSample Street 1\n12345 Sampletown\nAlemania\n\nDesarrollado por:\n© 2012 Example Studio Ltd\nTodos los derechos reservados\n\n¿Preguntas o problemas?:\nhelp@publisher.example";
            case TEXT_START: return "Empezar";

	    case HEAD : return "Escanear Cabeza";
	    case CHEST : return "Escanear Pecho";
	    case HAND_LEFT : return "Escanear mano izquierda";
	    case HAND_RIGHT : return "Escanear mano derecha";
	    case LEG_LEFT : return "Escanear pie izquierdo";
	    case LEG_RIGHT : return "Escanear pie derecho";
	    case TEXT_TOUCH_TO_START : return "Presione Disparar (5) o toque la pantalla para empezar";
	    }
	    break;
	}

	// Shared fallback: the language names do not depend on the selected language, so a language
	// menu shows each option in its own script, whichever table was active.
	switch (id) {
	case POLSKI: return "Polski";
	case ENGLISH: return "English";
	case FRANCAIS: return "Francais";
	case DEUTSCH: return "Deutsch";
	case ESPANOL: return "Español";
	case CZECH: return "Čeština";
	case CHINESE: return "简体中文";
	case RUSSIA: return "Русский";
	case ITALIAN: return "Italiano";
	// Any id outside the tables, including negatives or values above 28, yields an empty string
	// rather than null, so callers can measure and draw the result without a null check.
	default: return "";
	}
    }

    /**
     * Every id is a compile-time constant used as a case label, so two ids sharing a value inside
     * one switch would not compile. Values are not in declaration order: 0 to 7 are menu items, 8
     * to 16 are language names, and 17 to 28 are longer texts, dialog buttons and scan texts.
     */
    public static final int QUIT = 0;
    public static final int MOREGAMES = 1;
    public static final int START = 2;
    public static final int OPTIONS = 3;
    public static final int TEXT_TOUCH_TO_START = 28;

    public static final int HELP = 4;
    public static final int TEXT_HELP_INTERACT = 21;

    public static final int EXIT = 6;
    public static final int ABOUT = 5;
    public static final int LANGUAGE = 7;
    public static final int TEXT_ABOUT = 17;
    public static final int TEXT_START = 20;

    public static final int OK = 18;
    public static final int BACK = 19;

    public static final int HEAD = 22;
    public static final int CHEST = 23;
    public static final int HAND_LEFT = 24;
    public static final int HAND_RIGHT = 25;
    public static final int LEG_LEFT = 26;
    public static final int LEG_RIGHT = 27;

    /**
     * These ids are keys for the shared language-name switch, not the language codes that
     * getString switches on; DEUTSCH is 10, while German text is selected by code 2.
     */
    public static final int ENGLISH = 8;
    public static final int POLSKI = 9;
    public static final int DEUTSCH = 10;
    public static final int RUSSIA = 11;
    public static final int ITALIAN = 12;
    public static final int FRANCAIS = 13;
    public static final int ESPANOL = 14;
    public static final int CZECH = 15;
    public static final int CHINESE = 16;
}
