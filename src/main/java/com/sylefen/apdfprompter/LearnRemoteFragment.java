package com.sylefen.apdfprompter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Screen for teaching the app which remote-control key maps to each of six commands (StartStop,
 * Home, Up, OpenFile, Slower, Faster), and for testing each mapping. Each command has a state (one
 * of the STATE_ constants) and a stored keycode, where 0 means not assigned.
 */
public class LearnRemoteFragment extends Fragment  implements FragmentKeyeventListener {

    private View iAmThisView;
    private TextView textStateStartStop;
    private TextView textStateHome;
    private TextView textStateUp;
    private TextView textStateOpenFile;
    private TextView textStateSlower;
    private TextView textStateFaster;
    private Button buttonTestStartStop;
    private Button buttonTestHome;
    private Button buttonTestUp;
    private Button buttonTestOpenFile;
    private Button buttonTestSlower;
    private Button buttonTestFaster;

    //valeur de state qui indique que la programmation n'a pas eu lieu
    private static int STATE_NON_ASSIGNED = 0;
    //valeur de state qui indique que la boucle de programmation a été lancée
    // mais n'a pas encore reçu de touche
    private static int STATE_LEARNING = 1;
    //valeur de state qui indique que la boucle de programmation a été lancée et qui a programmé la touche
    private static int STATE_PROGRAMMED = 2;
    //valeur de state qui indique que la boucle d'attente main a été lancée
    private static int STATE_LISTENING = 3;
    //valeur de state qui indique que la boucle d'attente main a reçu un code débouclant
    private static int STATE_RECEIVED = 4;

    /**
     * Boxed Integer fields compared with == against int constants or int keycodes are unboxed, so
     * those comparisons are by value, not by reference.
     */
    private Integer stateStartStop = 0;
    private Integer keycodeStartStop = 0;
    private Integer stateUp = 0;
    private Integer keycodeUp = 0;
    private Integer stateHome = 0;
    private Integer keycodeHome = 0;
    private Integer stateOpenFile = 0;
    private Integer keycodeOpenFile = 0;
    private Integer stateSlower = 0;
    private Integer keycodeSlower = 0;
    private Integer stateFaster = 0;
    private Integer keycodeFaster = 0;

    //Référence à l'activité mère
    private MainActivity monActivite; //Pour utiliser les bonnes méthodes

    private SharedPreferences mySettings;
    private static String PREFS_NAME;

    public LearnRemoteFragment(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        // Without this, onOptionsItemSelected is not called for this fragment, and the action-bar
        // Up arrow would not navigate back.
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume(){
        super.onResume();

        ((MainActivity)getActivity()).setActionBarTitle(MainActivity.learnRemoteFragment);

        // The preferences file name comes from MainActivity and is re-read on every resume into a
        // static field, so all instances share it.
        PREFS_NAME = MainActivity.getPrefsName();
        mySettings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Keycodes are reloaded on every resume, so a code saved in an earlier session shows as
        // programmed. A missing key reads as 0, which means not assigned.
        keycodeStartStop = mySettings.getInt("keycodeStartStop", 0);
        keycodeHome = mySettings.getInt("keycodeHome", 0);
        keycodeUp = mySettings.getInt("keycodeUp", 0);
        keycodeOpenFile = mySettings.getInt("keycodeOpenFile", 0);
        keycodeSlower = mySettings.getInt("keycodeSlower", 0);
        keycodeFaster = mySettings.getInt("keycodeFaster", 0);

        //Eu égard à l'état des différentes touches, initialise les labels ad hoc
        resetStates();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        iAmThisView = inflater.inflate(R.layout.fragment_learn_remote, container, false);
        return iAmThisView;
    }

    /**
     * Views are bound here. The fragment lifecycle runs onViewCreated before onResume, which is
     * what lets onResume call resetStates() on these fields.
     */
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        buttonTestStartStop = view.findViewById(R.id.button_test_start_stop);
        textStateStartStop = view.findViewById(R.id.text_state_start_stop);
        buttonTestHome = view.findViewById(R.id.button_test_home);
        buttonTestUp = view.findViewById(R.id.button_test_up);
        textStateHome = view.findViewById(R.id.text_state_home);
        textStateUp = view.findViewById(R.id.text_state_up);
        buttonTestOpenFile = view.findViewById(R.id.button_test_open_file);
        textStateOpenFile = view.findViewById(R.id.text_state_open_file);
        buttonTestSlower = view.findViewById(R.id.button_test_slower);
        textStateSlower = view.findViewById(R.id.text_state_slower);
        buttonTestFaster = view.findViewById(R.id.button_test_faster);
        textStateFaster = view.findViewById(R.id.text_state_faster);

        //help, learn et test pour la touche start/stop
        view.findViewById(R.id.button_help_start_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Affiche l'aide
                boitealerte(R.string.help, R.string.help_start_stop);
            }
        });
        view.findViewById(R.id.button_learn_start_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Programmation de la touche : réinitialiser les variables d'état,
                // Mettre l'affichage à "apprentissage en cours" de la touche
                // Charger l'état "apprentissage en cours" de la touche
                resetStates();
                textStateStartStop.setText(R.string.learning);
                textStateStartStop.setTextColor(Color.rgb(247,141,67)); //#F78D43
                // resetStates() above has already returned every other command to NON_ASSIGNED or
                // PROGRAMMED, so this command alone is learning. The learn handlers for the other
                // five commands work the same way.
                stateStartStop = STATE_LEARNING;
            }
        });
        buttonTestStartStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Test de la touche
                resetStates();
                textStateStartStop.setText(R.string.listening);
                textStateStartStop.setTextColor(Color.rgb(247,141,67)); //#F78D43
                // Test mode: the next key event is compared with the stored keycode for this
                // command only. The test handlers for the other commands follow the same pattern.
                stateStartStop = STATE_LISTENING;
            }
        });

        //help, learn et test pour la touche Home
        view.findViewById(R.id.button_help_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Affiche l'aide
                boitealerte(R.string.help, R.string.help_home);
            }
        });
        view.findViewById(R.id.button_learn_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Programmation de la touche : réinitialiser les variables d'état,
                // Mettre l'affichage à "apprentissage en cours" de la touche
                // Charger l'état "apprentissage en cours" de la touche
                resetStates();
                textStateHome.setText(R.string.learning);
                textStateHome.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateHome = STATE_LEARNING;
            }
        });
        buttonTestHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Test de la touche
                resetStates();
                textStateHome.setText(R.string.listening);
                textStateHome.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateHome = STATE_LISTENING;
            }
        });

        //help, learn et test pour la touche Up
        view.findViewById(R.id.button_help_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Affiche l'aide
                boitealerte(R.string.help, R.string.help_up);
            }
        });
        view.findViewById(R.id.button_learn_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Programmation de la touche : réinitialiser les variables d'état,
                // Mettre l'affichage à "apprentissage en cours" de la touche
                // Charger l'état "apprentissage en cours" de la touche
                resetStates();
                textStateUp.setText(R.string.learning);
                textStateUp.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateUp = STATE_LEARNING;
            }
        });
        buttonTestUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Test de la touche
                resetStates();
                textStateUp.setText(R.string.listening);
                textStateUp.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateUp = STATE_LISTENING;
            }
        });

        //help, learn et test pour la touche Open File
        view.findViewById(R.id.button_help_open_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Affiche l'aide
                boitealerte(R.string.help, R.string.help_open_file);
            }
        });
        view.findViewById(R.id.button_learn_open_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Programmation de la touche : réinitialiser les variables d'état,
                // Mettre l'affichage à "apprentissage en cours" de la touche
                // Charger l'état "apprentissage en cours" de la touche
                resetStates();
                textStateOpenFile.setText(R.string.learning);
                textStateOpenFile.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateOpenFile = STATE_LEARNING;
            }
        });
        buttonTestOpenFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Test de la touche
                resetStates();
                textStateOpenFile.setText(R.string.listening);
                textStateOpenFile.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateOpenFile = STATE_LISTENING;
            }
        });

        //help, learn et test pour la touche Slower
        view.findViewById(R.id.button_help_slower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Affiche l'aide
                boitealerte(R.string.help, R.string.help_slower);
            }
        });
        view.findViewById(R.id.button_learn_slower).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Programmation de la touche : réinitialiser les variables d'état,
                // Mettre l'affichage à "apprentissage en cours" de la touche
                // Charger l'état "apprentissage en cours" de la touche
                resetStates();
                textStateSlower.setText(R.string.learning);
                textStateSlower.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateSlower = STATE_LEARNING;
            }
        });
        buttonTestSlower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Test de la touche
                resetStates();
                textStateSlower.setText(R.string.listening);
                textStateSlower.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateSlower = STATE_LISTENING;
            }
        });

        //help, learn et test pour la touche Faster
        view.findViewById(R.id.button_help_faster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Affiche l'aide
                boitealerte(R.string.help, R.string.help_faster);
            }
        });
        view.findViewById(R.id.button_learn_faster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Programmation de la touche : réinitialiser les variables d'état,
                // Mettre l'affichage à "apprentissage en cours" de la touche
                // Charger l'état "apprentissage en cours" de la touche
                resetStates();
                textStateFaster.setText(R.string.learning);
                textStateFaster.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateFaster = STATE_LEARNING;
            }
        });
        buttonTestFaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Test de la touche
                resetStates();
                textStateFaster.setText(R.string.listening);
                textStateFaster.setTextColor(Color.rgb(247,141,67)); //#F78D43
                stateFaster = STATE_LISTENING;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        // android.R.id.home is the action-bar Up arrow, which leads back to FirstFragment. The
        // item is still passed on to super afterwards.
        if (id == android.R.id.home){
            NavHostFragment.findNavController(LearnRemoteFragment.this)
                    .navigate(R.id.action_learnRemoteFragment_to_FirstFragment);
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // Keeps the activity typed as MainActivity and registers this fragment as its key-event
        // listener, which is how key presses reach onFragmentKeyEvent.
        monActivite = (MainActivity) activity;
        monActivite.setFragmentKeyeventListener(this);
    }

    @Override
    public void onCallToTop() {}

    @Override
    public boolean onFragmentKeyEvent(KeyEvent event) {
        SharedPreferences.Editor editor;
        Log.d("PDF Prompter PoC",
                "----------Dans onFragmentKeyEvent de LearRemoteFragment Action "
                + event.getAction() + ", keyCode : " + event.getKeyCode());
        // Logs the Up state on every event to trace the learning flow for that one command.
        Log.d("PDF Prompter PoC",
                "----------Dans onFragmentKeyEvent de LearRemoteFragment Action stateUp = "
                + stateUp + " STATE_LEARNING = " + STATE_LEARNING);

        // Each learn or test button calls resetStates() before setting its own state, so at most
        // one command is ever LEARNING or LISTENING. The else-if chain therefore acts on that
        // single command, and the first key event received is the one stored.
        if (stateStartStop == STATE_LEARNING){
            //Programmation de StartStop, mémorisation (et persistance) du keycode
            keycodeStartStop = event.getKeyCode();
            //Mettre l'affichage à "code programmé" de la touche
            textStateStartStop.setText(R.string.programmed);
            textStateStartStop.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //Charger l'état "code programmé" de la touche
            stateStartStop = STATE_PROGRAMMED;
            //Sauver le code
            editor = mySettings.edit();
            // The preference key must match the one read in onResume, or the learned code is lost
            // on the next resume.
            editor.putInt("keycodeStartStop", keycodeStartStop);
            // commit() writes synchronously, so the code is persisted before this method returns.
            // The same applies to each command below.
            editor.commit();
        }else if (stateHome == STATE_LEARNING){
            //Programmation de Home, mémorisation (et persistance) du keycode
            keycodeHome = event.getKeyCode();
            //Mettre l'affichage à "code programmé" de la touche
            textStateHome.setText(R.string.programmed);
            textStateHome.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //Charger l'état "code programmé" de la touche
            stateHome = STATE_PROGRAMMED;
            //Sauver le code
            editor = mySettings.edit();
            editor.putInt("keycodeHome", keycodeHome);
            editor.commit();
        }else if (stateUp == STATE_LEARNING) {
            //Programmation de Up, mémorisation (et persistance) du keycode
            keycodeUp = event.getKeyCode();
            //Mettre l'affichage à "code programmé" de la touche
            textStateUp.setText(R.string.programmed);
            textStateUp.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //Charger l'état "code programmé" de la touche
            stateUp = STATE_PROGRAMMED;
            //Sauver le code
            editor = mySettings.edit();
            editor.putInt("keycodeUp", keycodeUp);
            editor.commit();
        }else if (stateOpenFile == STATE_LEARNING) {
            //Programmation de OpenFile, mémorisation (et persistance) du keycode
            keycodeOpenFile = event.getKeyCode();
            //Mettre l'affichage à "code programmé" de la touche
            textStateOpenFile.setText(R.string.programmed);
            textStateOpenFile.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //Charger l'état "code programmé" de la touche
            stateOpenFile = STATE_PROGRAMMED;
            //Sauver le code
            editor = mySettings.edit();
            editor.putInt("keycodeOpenFile", keycodeOpenFile);
            editor.commit();
        }else if (stateSlower == STATE_LEARNING) {
            //Programmation de Slower, mémorisation (et persistance) du keycode
            keycodeSlower = event.getKeyCode();
            //Mettre l'affichage à "code programmé" de la touche
            textStateSlower.setText(R.string.programmed);
            textStateSlower.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //Charger l'état "code programmé" de la touche
            stateSlower = STATE_PROGRAMMED;
            //Sauver le code
            editor = mySettings.edit();
            editor.putInt("keycodeSlower", keycodeSlower);
            editor.commit();
        }else if (stateFaster == STATE_LEARNING) {
            //Programmation de Faster, mémorisation (et persistance) du keycode
            keycodeFaster = event.getKeyCode();
            //Mettre l'affichage à "code programmé" de la touche
            textStateFaster.setText(R.string.programmed);
            textStateFaster.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //Charger l'état "code programmé" de la touche
            stateFaster = STATE_PROGRAMMED;
            //Sauver le code
            editor = mySettings.edit();
            editor.putInt("keycodeFaster", keycodeFaster);
            editor.commit();
        }

        //Code de test de la touche
        if (stateStartStop == STATE_LISTENING) {
            // A key that does not match leaves the state at LISTENING, so the user can keep
            // pressing until the right key arrives. The event action is not checked, so whichever
            // event of a press reaches this method first can match. After that the state is
            // RECEIVED and later events are ignored.
            if (keycodeStartStop == event.getKeyCode()) {
                textStateStartStop.setText(R.string.code_received);
                textStateStartStop.setTextColor(Color.rgb(0,123,70)); // => #007B46
                stateStartStop = STATE_RECEIVED;
            }
        }else if (stateHome == STATE_LISTENING){
            if (keycodeHome == event.getKeyCode()) {
                textStateHome.setText(R.string.code_received);
                textStateHome.setTextColor(Color.rgb(0,123,70)); // => #007B46
                stateHome = STATE_RECEIVED;
            }
        }else if (stateUp == STATE_LISTENING){
            if (keycodeUp == event.getKeyCode()) {
                textStateUp.setText(R.string.code_received);
                textStateUp.setTextColor(Color.rgb(0,123,70)); // => #007B46
                stateUp = STATE_RECEIVED;
            }
        }
        else if (stateOpenFile == STATE_LISTENING){
            if (keycodeOpenFile == event.getKeyCode()) {
                textStateOpenFile.setText(R.string.code_received);
                textStateOpenFile.setTextColor(Color.rgb(0,123,70)); // => #007B46
                stateOpenFile = STATE_RECEIVED;
            }
        }else if (stateSlower == STATE_LISTENING){
            if (keycodeSlower == event.getKeyCode()) {
                textStateSlower.setText(R.string.code_received);
                textStateSlower.setTextColor(Color.rgb(0,123,70)); // => #007B46
                stateSlower = STATE_RECEIVED;
            }
        }else if (stateFaster == STATE_LISTENING){
            if (keycodeFaster == event.getKeyCode()) {
                textStateFaster.setText(R.string.code_received);
                textStateFaster.setTextColor(Color.rgb(0,123,70)); // => #007B46
                stateFaster = STATE_RECEIVED;
            }
        }

        // Always returns false, whatever was learned or matched.
        return false;
    }

    /**
     * Rebuilds every command's state from its stored keycode, which cancels any learning or test
     * in progress. It relies on the text views and buttons bound in onViewCreated, so it must not
     * run before the view exists.
     */
    private void resetStates() {
        //Identifier les touches programmées
        //et mettre à jour les textview ad hoc

        //Touche StartStop
        if (keycodeStartStop == 0) {
            // Touche non programmée : mettre l'affichage en conséquence
            stateStartStop = STATE_NON_ASSIGNED;
            // Here 0 is both the getInt default and the "not assigned" marker. A learned keycode
            // of 0 (KeyEvent.KEYCODE_UNKNOWN) would be saved but still shown as not assigned here.
            textStateStartStop.setText(R.string.non_assigned);
            textStateStartStop.setTextColor(Color.BLACK);
            //On n'active pas le bouton de test
        }else{
            // Touche déjà programmée dans une précédente session : rien à faire de plus
            stateStartStop = STATE_PROGRAMMED;
            // Any nonzero stored keycode counts as programmed, whether it was learned on this
            // visit or restored from preferences.
            textStateStartStop.setText(R.string.programmed);
            textStateStartStop.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //On active le bouton de test
            buttonTestStartStop.setClickable(true);
            // The test button is only switched on in this branch, so it is enabled only once a
            // keycode exists to compare against.
            buttonTestStartStop.setEnabled(true);
        }

        //Touche Home
        if (keycodeHome == 0) {
            // Touche non programmée : mettre l'affichage en conséquence
            stateHome = STATE_NON_ASSIGNED;
            textStateHome.setText(R.string.non_assigned);
            textStateHome.setTextColor(Color.BLACK);
            //On n'active pas le bouton de test
        }else{
            // Touche déjà programmée dans une précédente session : rien à faire de plus
            stateHome = STATE_PROGRAMMED;
            textStateHome.setText(R.string.programmed);
            textStateHome.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //On active le bouton de test
            buttonTestHome.setClickable(true);
            buttonTestHome.setEnabled(true);
        }

        //Touche Up
        if (keycodeUp == 0) {
            // Touche non programmée : mettre l'affichage en conséquence
            stateUp = STATE_NON_ASSIGNED;
            textStateUp.setText(R.string.non_assigned);
            textStateUp.setTextColor(Color.BLACK);
            //On n'active pas le bouton de test
        }else{
            // Touche déjà programmée dans une précédente session : rien à faire de plus
            stateUp = STATE_PROGRAMMED;
            textStateUp.setText(R.string.programmed);
            textStateUp.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //On active le bouton de test
            buttonTestUp.setClickable(true);
            buttonTestUp.setEnabled(true);
        }

        //Touche Open File
        if (keycodeOpenFile == 0) {
            // Touche non programmée : mettre l'affichage en conséquence
            stateOpenFile = STATE_NON_ASSIGNED;
            textStateOpenFile.setText(R.string.non_assigned);
            textStateOpenFile.setTextColor(Color.BLACK);
            //On n'active pas le bouton de test
        }else{
            // Touche déjà programmée dans une précédente session : rien à faire de plus
            stateOpenFile = STATE_PROGRAMMED;
            textStateOpenFile.setText(R.string.programmed);
            textStateOpenFile.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //On active le bouton de test
            buttonTestOpenFile.setClickable(true);
            buttonTestOpenFile.setEnabled(true);
        }

        //Touche Slower
        if (keycodeSlower == 0) {
            // Touche non programmée : mettre l'affichage en conséquence
            stateSlower = STATE_NON_ASSIGNED;
            textStateSlower.setText(R.string.non_assigned);
            textStateSlower.setTextColor(Color.BLACK);
            //On n'active pas le bouton de test
        }else{
            // Touche déjà programmée dans une précédente session : rien à faire de plus
            stateSlower = STATE_PROGRAMMED;
            textStateSlower.setText(R.string.programmed);
            textStateSlower.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //On active le bouton de test
            buttonTestSlower.setClickable(true);
            buttonTestSlower.setEnabled(true);
        }

        //Touche Faster
        if (keycodeFaster == 0) {
            // Touche non programmée : mettre l'affichage en conséquence
            stateFaster = STATE_NON_ASSIGNED;
            textStateFaster.setText(R.string.non_assigned);
            textStateFaster.setTextColor(Color.BLACK);
            //On n'active pas le bouton de test
        }else{
            // Touche déjà programmée dans une précédente session : rien à faire de plus
            stateFaster = STATE_PROGRAMMED;
            textStateFaster.setText(R.string.programmed);
            textStateFaster.setTextColor(Color.rgb(0,123,70)); //#007B46 => vert
            //On active le bouton de test
            buttonTestFaster.setClickable(true);
            buttonTestFaster.setEnabled(true);
        }
    }

    //Boite d'alerte avec texte court et bouton OK
    private void boitealerte(Integer helpName, Integer helpContents) {
        // Generic help box. Both arguments are string resource ids, used for the message and the
        // title.
        AlertDialog myAlert = new AlertDialog.Builder(getContext())
                .setMessage(helpContents)
                .setTitle(helpName)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener(){
                            // Left empty on purpose: the positive button dismisses the dialog on
                            // its own.
                            public void onClick(DialogInterface dialog, int id){
                                //Just to close the dialog box
                            }
                        }
                )
                .create();

        // The colour is set in onShow because AlertDialog.getButton returns null until the dialog
        // has been shown.
        myAlert.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                myAlert.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(Color.BLUE);
            }
        });

        //Show the dialog box
        myAlert.show();
    }
}
