/*
 * Loads the address given to newInstance into a WebView, showing the progress bar while a page
 * loads, and shows the given title.
 */
package app.navigation

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.FragmentWebviewBinding
import app.terms.BaseFragment

/** Shows a web page of the settings tab (terms, imprint, privacy) inside the app. */
class WebPageFragment : BaseFragment() {
    private val binding: FragmentWebviewBinding by viewBinding(FragmentWebviewBinding::inflate)

    override val navigationTab = NavigationTab.SETTINGS
    override val isHomeAsUpEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting any WebViewClient keeps followed links inside this WebView instead of handing
        // them to a browser.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) { binding.progressBar.visibility = View.VISIBLE }
            override fun onPageFinished(view: WebView, url: String?) { binding.progressBar.visibility = View.GONE }
        }
        binding.webView.loadUrl(requireArguments().getString(ARG_URL, ""))
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so the title returns whenever the fragment becomes visible again, such
        // as after it is reattached.
        setTitle(requireArguments().getString(ARG_TITLE, ""))
    }

    companion object {
        private const val ARG_URL = "url"
        private const val ARG_TITLE = "title"

        /**
         * Arguments go in a Bundle so they survive recreation, when the fragment is rebuilt
         * through its no-arg constructor.
         */
        fun newInstance(url: String, title: String) = WebPageFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_URL, url)
                putString(ARG_TITLE, title)
            }
        }
    }
}
