/*
 * Drives a login screen that switches between sign-in and registration on one layout. onCreate
 * binds every view to a field, masks the password, and gives five views a LoginClickListener that
 * carries this activity and a distinct index from 0 to 4. setRegisterMode restyles the two tabs
 * and shows or hides the registration-only rows, showStatus reveals a message line, and
 * updateSendCodeButton drives the send-code countdown through mainHandler. Every field read goes
 * through a null check that reports the view's id name through RuntimeSupport.throwUninitialized,
 * so onCreate must run before any other method here.
 */
package com.example.veyra;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lookingpet.www.sl.R;

import unnamed.LoginClickListener;
import unnamed.RuntimeSupport;
import unnamed.TaskDispatcher;

public final class LoginActivity extends AppCompatActivity {
   public TextView loginTab;
   public TextView registerTab;
   public TextView titleText;
   public TextView subtitleText;
   public TextInputEditText usernameInput;
   public TextInputEditText passwordInput;
   public TextInputEditText nicknameInput;
   public TextInputEditText qqInput;
   public TextInputEditText emailCodeInput;
   public TextInputLayout nicknameLayout;
   public TextInputLayout qqLayout;
   public View emailCodeRow;
   public TextView sendCodeButton;
   public TextView submitButton;
   public TextView statusText;
   public TextView forgotPasswordButton;
   /**
    * True after setRegisterMode(true) and false after setRegisterMode(false); it starts false, but
    * onCreate never calls setRegisterMode, so the first screen shows whatever visibility and
    * styling the layout itself declares.
    */
   public boolean isRegisterMode;
   /**
    * Seconds left before the code can be sent again; updateSendCodeButton shows it, lowers it by
    * one per call, and treats zero or any negative value as finished.
    */
   public int countdownSeconds;
   /**
    * Bound to the main looper, so the countdown ticks posted here run on the UI thread, where the
    * views may be touched; onDestroy clears everything pending on it.
    */
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public static final int defaultTabIndex = 0;

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before any findViewById call, or every lookup returns null and the
      // checks below abort.
      this.setContentView(R.layout.activity_login);
      this.loginTab = (TextView)this.findViewById(R.id.tabLogin);
      this.registerTab = (TextView)this.findViewById(R.id.tabRegister);
      this.titleText = (TextView)this.findViewById(R.id.titleText);
      this.subtitleText = (TextView)this.findViewById(R.id.subtitleText);
      this.usernameInput = (TextInputEditText)this.findViewById(R.id.usernameInput);
      this.passwordInput = (TextInputEditText)this.findViewById(R.id.passwordInput);
      // Masking is applied in code: PasswordTransformationMethod draws each typed character as a
      // dot, while getText still returns the real text.
      TextInputEditText password = this.passwordInput;
      if (password == null) {
         RuntimeSupport.throwUninitialized("passwordInput");
         // throw null ends the branch even if the helper returns normally, so execution never
         // continues with a null view; the same pair guards every field read in this class.
         throw null;
      } else {
         password.setTransformationMethod(PasswordTransformationMethod.getInstance());
         this.nicknameInput = (TextInputEditText)this.findViewById(R.id.nicknameInput);
         this.nicknameLayout = (TextInputLayout)this.findViewById(R.id.nicknameLayout);
         this.qqInput = (TextInputEditText)this.findViewById(R.id.qqInput);
         this.qqLayout = (TextInputLayout)this.findViewById(R.id.qqLayout);
         this.emailCodeInput = (TextInputEditText)this.findViewById(R.id.emailCodeInput);
         this.emailCodeRow = this.findViewById(R.id.emailCodeRow);
         this.sendCodeButton = (TextView)this.findViewById(R.id.sendCodeBtn);
         TextView button = this.sendCodeButton;
         if (button == null) {
            RuntimeSupport.throwUninitialized("sendCodeBtn");
            throw null;
         } else {
            // Each listener gets this activity and its own index: 0 on send code, 1 on forgot
            // password, 2 on the login tab, 3 on the register tab and 4 on submit.
            button.setOnClickListener(new LoginClickListener(this, 0));
            this.submitButton = (TextView)this.findViewById(R.id.submitBtn);
            this.statusText = (TextView)this.findViewById(R.id.statusText);
            this.forgotPasswordButton = (TextView)this.findViewById(R.id.forgotPasswordBtn);
            button = this.forgotPasswordButton;
            if (button == null) {
               RuntimeSupport.throwUninitialized("forgotPasswordBtn");
               throw null;
            } else {
               button.setOnClickListener(new LoginClickListener(this, 1));
               TextView tab = this.loginTab;
               if (tab == null) {
                  RuntimeSupport.throwUninitialized("tabLogin");
                  throw null;
               } else {
                  tab.setOnClickListener(new LoginClickListener(this, 2));
                  tab = this.registerTab;
                  if (tab == null) {
                     RuntimeSupport.throwUninitialized("tabRegister");
                     throw null;
                  } else {
                     tab.setOnClickListener(new LoginClickListener(this, 3));
                     tab = this.submitButton;
                     if (tab == null) {
                        RuntimeSupport.throwUninitialized("submitBtn");
                        throw null;
                     } else {
                        tab.setOnClickListener(new LoginClickListener(this, 4));
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Switches the screen between register mode (true) and login mode (false). Both branches touch
    * the same views in the same order with opposite styling, so the two modes only stay symmetric
    * if both branches are edited together.
    */
   public final void setRegisterMode(boolean register) {
      // The flag is stored first, so it already reflects the new mode even if a missing view
      // aborts the restyling below.
      this.isRegisterMode = register;
      if (register) {
         TextView login = this.loginTab;
         if (login == null) {
            RuntimeSupport.throwUninitialized("tabLogin");
            throw null;
         } else {
            // The login tab is dimmed: a fixed grey text color, no background and normal weight
            // (style 0 is Typeface.NORMAL).
            login.setTextColor(-10066330);
            login = this.loginTab;
            if (login == null) {
               RuntimeSupport.throwUninitialized("tabLogin");
               throw null;
            } else {
               login.setBackgroundColor(0);
               login = this.loginTab;
               if (login == null) {
                  RuntimeSupport.throwUninitialized("tabLogin");
                  throw null;
               } else {
                  login.setTypeface(null, 0);
                  TextView text = this.registerTab;
                  if (text == null) {
                     RuntimeSupport.throwUninitialized("tabRegister");
                     throw null;
                  } else {
                     text.setTextColor(-1);
                     text = this.registerTab;
                     if (text == null) {
                        RuntimeSupport.throwUninitialized("tabRegister");
                        throw null;
                     } else {
                        // The register tab takes the indicator drawable and bold text (style 1 is
                        // Typeface.BOLD) and becomes the marked tab.
                        text.setBackgroundResource(R.drawable.bg_tab_indicator);
                        text = this.registerTab;
                        if (text == null) {
                           RuntimeSupport.throwUninitialized("tabRegister");
                           throw null;
                        } else {
                           text.setTypeface(null, 1);
                           text = this.titleText;
                           if (text == null) {
                              RuntimeSupport.throwUninitialized("titleText");
                              throw null;
                           } else {
                              // The title comes from a string resource, while the subtitle below
                              // is a fixed Chinese literal asking the user to create a new
                              // account.
                              text.setText(this.getString(R.string.auth_register));
                              text = this.subtitleText;
                              if (text == null) {
                                 RuntimeSupport.throwUninitialized("subtitleText");
                                 throw null;
                              } else {
                                 text.setText("创建一个新账号");
                                 // Registration needs nickname, QQ and the email code row.
                                 // Forgot-password is removed with GONE so it takes no space.
                                 View row = this.nicknameLayout;
                                 if (row == null) {
                                    RuntimeSupport.throwUninitialized("nicknameLayout");
                                    throw null;
                                 } else {
                                    row.setVisibility(View.VISIBLE);
                                    row = this.qqLayout;
                                    if (row == null) {
                                       RuntimeSupport.throwUninitialized("qqLayout");
                                       throw null;
                                    } else {
                                       row.setVisibility(View.VISIBLE);
                                       row = this.emailCodeRow;
                                       if (row == null) {
                                          RuntimeSupport.throwUninitialized("emailCodeRow");
                                          throw null;
                                       } else {
                                          row.setVisibility(View.VISIBLE);
                                          row = this.forgotPasswordButton;
                                          if (row == null) {
                                             RuntimeSupport.throwUninitialized("forgotPasswordBtn");
                                             throw null;
                                          } else {
                                             row.setVisibility(View.GONE);
                                             TextView submit = this.submitButton;
                                             if (submit == null) {
                                                RuntimeSupport.throwUninitialized("submitBtn");
                                                throw null;
                                             } else {
                                                submit.setText(this.getString(R.string.auth_submit_register));
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } else {
         TextView login = this.loginTab;
         if (login == null) {
            RuntimeSupport.throwUninitialized("tabLogin");
            throw null;
         } else {
            // Mirror of the register branch: the login tab gets the other fixed color, the
            // indicator drawable and bold text.
            login.setTextColor(-1);
            login = this.loginTab;
            if (login == null) {
               RuntimeSupport.throwUninitialized("tabLogin");
               throw null;
            } else {
               login.setBackgroundResource(R.drawable.bg_tab_indicator);
               login = this.loginTab;
               if (login == null) {
                  RuntimeSupport.throwUninitialized("tabLogin");
                  throw null;
               } else {
                  login.setTypeface(null, 1);
                  TextView text = this.registerTab;
                  if (text == null) {
                     RuntimeSupport.throwUninitialized("tabRegister");
                     throw null;
                  } else {
                     text.setTextColor(-10066330);
                     text = this.registerTab;
                     if (text == null) {
                        RuntimeSupport.throwUninitialized("tabRegister");
                        throw null;
                     } else {
                        text.setBackgroundColor(0);
                        text = this.registerTab;
                        if (text == null) {
                           RuntimeSupport.throwUninitialized("tabRegister");
                           throw null;
                        } else {
                           text.setTypeface(null, 0);
                           text = this.titleText;
                           if (text == null) {
                              RuntimeSupport.throwUninitialized("titleText");
                              throw null;
                           } else {
                              text.setText(this.getString(R.string.auth_login));
                              text = this.subtitleText;
                              if (text == null) {
                                 RuntimeSupport.throwUninitialized("subtitleText");
                                 throw null;
                              } else {
                                 // Fixed literal welcoming the user back and asking for account
                                 // details; the registration rows below are hidden with GONE so
                                 // the form closes up around them.
                                 text.setText("欢迎回来,请输入账号信息");
                                 View row = this.nicknameLayout;
                                 if (row == null) {
                                    RuntimeSupport.throwUninitialized("nicknameLayout");
                                    throw null;
                                 } else {
                                    row.setVisibility(View.GONE);
                                    row = this.qqLayout;
                                    if (row == null) {
                                       RuntimeSupport.throwUninitialized("qqLayout");
                                       throw null;
                                    } else {
                                       row.setVisibility(View.GONE);
                                       row = this.emailCodeRow;
                                       if (row == null) {
                                          RuntimeSupport.throwUninitialized("emailCodeRow");
                                          throw null;
                                       } else {
                                          row.setVisibility(View.GONE);
                                          row = this.forgotPasswordButton;
                                          if (row == null) {
                                             RuntimeSupport.throwUninitialized("forgotPasswordBtn");
                                             throw null;
                                          } else {
                                             // Forgot password is offered only in login mode.
                                             row.setVisibility(View.VISIBLE);
                                             TextView submit = this.submitButton;
                                             if (submit == null) {
                                                RuntimeSupport.throwUninitialized("submitBtn");
                                                throw null;
                                             } else {
                                                submit.setText(this.getString(R.string.auth_submit_login));
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // INVISIBLE rather than GONE keeps the status line's space, so switching modes clears an old
      // message without shifting the layout.
      View status = this.statusText;
      if (status == null) {
         RuntimeSupport.throwUninitialized("statusText");
         throw null;
      } else {
         status.setVisibility(View.INVISIBLE);
      }
   }

   // Counts down once per second until the code can be sent again.
   public final void updateSendCodeButton() {
      // Once countdownSeconds is zero or below, the button is re-enabled, reads resend, and
      // nothing more is posted.
      TextView button;
      if (this.countdownSeconds <= 0) {
         button = this.sendCodeButton;
         if (button == null) {
            RuntimeSupport.throwUninitialized("sendCodeBtn");
            throw null;
         } else {
            // This method only ever enables the button; nothing here disables it.
            button.setEnabled(true);
            button = this.sendCodeButton;
            if (button == null) {
               RuntimeSupport.throwUninitialized("sendCodeBtn");
               throw null;
            } else {
               button.setText("重新发送");
            }
         }
      } else {
         button = this.sendCodeButton;
         if (button == null) {
            RuntimeSupport.throwUninitialized("sendCodeBtn");
            throw null;
         } else {
            // The current value is shown before it is lowered: with countdownSeconds at 3 the
            // label reads 3s, the field becomes 2 and one tick is posted 1000 ms later; a call
            // made when the value is 0 takes the branch above.
            button.setText(this.countdownSeconds + "s 后重发");
            this.countdownSeconds--;
            // The tick is a TaskDispatcher built with this activity and index 18, queued on
            // mainHandler so it runs on the main thread.
            Runnable tick = new TaskDispatcher(this, 18);
            this.mainHandler.postDelayed(tick, 1000L);
         }
      }
   }

   @Override
   public void onDestroy() {
      // Passing null removes every pending callback and message, so a queued countdown tick cannot
      // touch this activity's views after destruction; the clearing happens before
      // super.onDestroy.
      this.mainHandler.removeCallbacksAndMessages(null);
      super.onDestroy();
   }

   /**
    * Puts a message in the status line and makes it visible; repeated calls just replace the text,
    * and every mode switch through setRegisterMode hides it again.
    */
   public final void showStatus(String message) {
      TextView status = this.statusText;
      if (status == null) {
         RuntimeSupport.throwUninitialized("statusText");
         throw null;
      } else {
         status.setText(message);
         status = this.statusText;
         if (status == null) {
            RuntimeSupport.throwUninitialized("statusText");
            throw null;
         } else {
            status.setVisibility(View.VISIBLE);
         }
      }
   }
}
